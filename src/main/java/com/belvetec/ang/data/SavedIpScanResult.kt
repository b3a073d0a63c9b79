/*
 * Bundles IP scan results with scanned and target counts and a completion flag.
 */
package com.belvetec.ang.data

data class SavedIpScanResult(
    val results: List<IpScanItem>,
    val scannedCount: Int,
    val targetCount: Int,
    val completed: Boolean,
)
