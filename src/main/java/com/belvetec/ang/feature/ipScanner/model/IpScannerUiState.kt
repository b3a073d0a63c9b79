package com.belvetec.ang.feature.ipScanner.model

import com.belvetec.ang.data.IpScanItem

/**
 * Immutable screen snapshot, where progress counts toward maxProgress and the defaults describe an
 * idle screen with no results.
 */
data class IpScannerUiState(
    val progress: Int = 0,
    val maxProgress: Int = 0,
    val statusText: String = "",
    val isScanning: Boolean = false,
    val statusCountText: String = "",
    val showResults: Boolean = false,
    val samplingNote: String? = null,
    val results: List<IpScanItem> = emptyList()
)
