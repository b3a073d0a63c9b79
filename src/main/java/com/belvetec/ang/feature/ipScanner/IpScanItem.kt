package com.belvetec.ang.feature.ipScanner

/**
 * status takes the IP_STATUS_* values, 0 to 3.
 */
data class IpScanItem(
    val ip: String,
    val cert: String,
    val status: Int                             // 0 = OPEN, 1 = MATCH, 2 = OTHER, 3 = NO CERT
)
