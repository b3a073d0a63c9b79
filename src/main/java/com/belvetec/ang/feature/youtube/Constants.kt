package com.belvetec.ang.feature.youtube

/** Where the YouTube config screen's sources are found: the knocker app (or its release page) and the Xray core. */
object Constants {
    const val KNOCKER_PACKAGE = "com.example.knocker"
    const val KNOCKER_RELEASE_URL = "https://repo.example/client"
    const val XRAY_GITHUB_URL = "https://repo.example/xray-core"
}
