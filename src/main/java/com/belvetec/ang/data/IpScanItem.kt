/*
 * One scanned IP with its certificate text and status code.
 */
package com.belvetec.ang.data

data class IpScanItem(val ip: String, val cert: String, val status: Int)
