package com.belvetec.ang.feature.dnsScanner

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.data.countResolverAddresses
import com.belvetec.ang.data.parseResolverList
import com.belvetec.ang.domain.CheckNetworkAvailableUseCase
import com.belvetec.ang.domain.ScanDnsResolversUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen-scoped state holder. Owns the [MutableStateFlow] and exposes [uiState]
 * as a read-only projection of it.
 *
 * All StateFlow updates are routed through an atomic `update { }`.
 */
@HiltViewModel
class DnsScannerViewModel @Inject constructor(
    private val scanDnsResolvers: ScanDnsResolversUseCase,
    private val checkNetworkAvailable: CheckNetworkAvailableUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DnsScannerUiState(isOffline = !checkNetworkAvailable()))
    val uiState: StateFlow<DnsScannerUiState> = _uiState.asStateFlow()

    /**
     * Raw resolver text imported from a file, re-parsed at scan time. Null
     * until the user imports one; when null the scan is started with no
     * custom resolver list.
     */
    private var customResolversText: String? = null

    private var scanJob: Job? = null
    private var startedAt: Long = 0

    /**
     * Uses the monotonic clock, so wall-clock changes don't skew elapsed time.
     */
    private fun elapsedMs(): Long = SystemClock.elapsedRealtime() - startedAt

    /**
     * Imports a resolver file: counts the valid resolver addresses in [text]
     * and, when there are between 1 and 65536 of them, starts a scan against
     * them. Returns the number of resolvers found; outside that range nothing
     * is replaced and no scan starts.
     */
    fun importResolvers(text: String): Long {
        val count = text.countResolverAddresses()
        // A count of 0 or above 65536 keeps the earlier imported text and does not start a scan.
        if (count in 1L..65536L) {
            customResolversText = text
            startScan()
        }
        return count
    }

    fun checkConnectivity() {
        _uiState.update { it.copy(isOffline = !checkNetworkAvailable()) }
    }

    /** Single entry point for the action button. */
    fun onActionClick() {
        val current = _uiState.value
        when {
            // Checked before isRunning, so while offline the button only rechecks connectivity,
            // even during a scan.
            current.isOffline -> checkConnectivity()
            current.isRunning -> stopScan()
            else -> startScan()
        }
    }

    fun startScan() {
        // Cancels any earlier scan so two jobs never write progress into the same state.
        scanJob?.cancel()
        startedAt = SystemClock.elapsedRealtime()
        // A fresh state clears the previous run's counts, results and log; only isOffline carries
        // over.
        _uiState.update { DnsScannerUiState(phase = DnsScanPhase.RUNNING, isOffline = it.isOffline) }

        scanJob = viewModelScope.launch {
            // Parse the imported text off the main thread; null when no file was imported.
            val resolvers = customResolversText
                ?.let { withContext(Dispatchers.Default) { it.parseResolverList() } }
            scanDnsResolvers(resolvers)
                .catch { throwable ->
                    Log.e("DNS_SCANNER", "DNS scan failed", throwable)
                }
                .collect { progress ->
                    _uiState.update {
                        it.copy(
                            total = progress.total,
                            scanned = progress.scanned,
                            results = progress.results,
                            log = progress.lastProbes,
                            elapsedMs = elapsedMs(),
                        )
                    }
                }
            // Also reached after the catch above logs an error, so a failed scan ends as FINISHED
            // rather than STOPPED.
            _uiState.update { it.copy(phase = DnsScanPhase.FINISHED, elapsedMs = elapsedMs()) }
        }
    }

    fun stopScan() {
        scanJob?.cancel()
        // Records elapsed time at the stop, so the shown duration stays fixed afterwards.
        _uiState.update { it.copy(phase = DnsScanPhase.STOPPED, elapsedMs = elapsedMs()) }
    }
}
