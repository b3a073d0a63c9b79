package com.belvetec.ang.data

/**
 * Successful update check data.
 */
data class UpdateData(
    val latestClientVersion: String,
    val pkgDate: String,
    val pkgCreator: String,
    val lastUpdateDate: String,
    val status: UpdateStatus
)
