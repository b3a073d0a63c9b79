package com.belvetec.ang.dto

/** The JSON inside a base64 `vmess://` link. */
data class VmessQRCode(
    var add: String = "",
    var port: String = "",
    var id: String = "",
    var net: String = "",
)
