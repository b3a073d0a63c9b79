package com.belvetec.ang.feature.dnsScanner

import com.belvetec.ang.data.DnsProbe
import com.belvetec.ang.data.DnsResolver

/**
 * Immutable snapshot the DNS scanner screen renders. Derived values
 * (percentage, found count, whether the session finished) are computed here.
 */
data class DnsScannerUiState(
    val phase: DnsScanPhase = DnsScanPhase.IDLE,
    val isOffline: Boolean = false,
    val total: Int = 0,
    val scanned: Int = 0,
    val results: List<DnsResolver> = emptyList(),
    val log: List<DnsProbe> = emptyList(),
    val elapsedMs: Long = 0L,
) {
    /**
     * True for STOPPED as well as RUNNING and FINISHED.
     */
    val hasRun: Boolean get() = phase != DnsScanPhase.IDLE
    val isRunning: Boolean get() = phase == DnsScanPhase.RUNNING
    val isFinished: Boolean get() = phase == DnsScanPhase.FINISHED
    val found: Int get() = results.size
    /**
     * Guards against division by zero before the first progress arrives; integer division
     * truncates, so 3 of 8 scanned gives 37.
     */
    val percent: Int get() = if (total == 0) 0 else (scanned * 100) / total
}
