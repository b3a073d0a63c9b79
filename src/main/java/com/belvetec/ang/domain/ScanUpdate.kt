package com.belvetec.ang.domain

import com.belvetec.ang.data.IpScanItem

/**
 * Updates of an IP scan; Started's totalIps is a Long, so counts past Int range fit.
 */
sealed interface ScanUpdate {
    /** Emitted when a scan starts, with the number of targets and IPs. */
    data class Started(val totalTargets: Int, val totalIps: Long) : ScanUpdate

    /** Progress snapshot of the scan. */
    data class Progress(
        val scanned: Int,
        val totalTargets: Int,
        val items: List<IpScanItem>,
    ) : ScanUpdate

    /** There are no ranges to scan. */
    data object NoRanges : ScanUpdate
}
