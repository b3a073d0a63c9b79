/*
 * Holds the IP scanner screen's state as a StateFlow of IpScannerUiState and sends one-off notices
 * as IpScannerEvent through a SharedFlow. When created, it restores the last saved results if
 * there are any. startScan checks the port and, for WireGuard, the account, then folds
 * ScanIpsUseCase's updates into the state until the flow ends or the job is cancelled by stopScan,
 * clearResults or a new scan. Every status text is formatted from the shared counters scanned and
 * targets. Sorting, clipboard copies and saving all work on whatever results the state holds at
 * that moment.
 */
package com.belvetec.ang.feature.ipScanner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.AppConfig
import com.belvetec.ang.R
import com.belvetec.ang.data.Cdn
import com.belvetec.ang.data.IP_STATUS_MATCH
import com.belvetec.ang.data.IP_STATUS_NO_CERT
import com.belvetec.ang.data.IP_STATUS_OPEN
import com.belvetec.ang.data.IP_STATUS_OTHER
import com.belvetec.ang.data.IpScanItem
import com.belvetec.ang.data.SavedIpScanResult
import com.belvetec.ang.data.WireGuardScan
import com.belvetec.ang.data.defaultSni
import com.belvetec.ang.data.ipToLong
import com.belvetec.ang.domain.CheckVpnRunningUseCase
import com.belvetec.ang.domain.ClearIpScannerStorageResultUseCase
import com.belvetec.ang.domain.LoadIpScanResultUseCase
import com.belvetec.ang.domain.SaveIpScanResultUseCase
import com.belvetec.ang.domain.ScanIpsUseCase
import com.belvetec.ang.domain.ScanUpdate
import com.belvetec.ang.feature.ipScanner.model.IpScannerEvent
import com.belvetec.ang.feature.ipScanner.model.IpScannerUiState
import com.belvetec.ang.util.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The IP scanner's state: the provider choices (in [Cdn] order, as the screen's spinner), the scan
 * run through [ScanIpsUseCase], the export of its results, and the last results kept across visits.
 */
@HiltViewModel
class IpScannerViewModel @Inject constructor(
    private val scanIps: ScanIpsUseCase,
    application: Application,
    private val checkVpnRunning: CheckVpnRunningUseCase,
    private val loadIpScanResult: LoadIpScanResultUseCase,
    private val saveIpScanResult: SaveIpScanResultUseCase,
    private val clearIpScannerStorageResult: ClearIpScannerStorageResultUseCase,
) : AndroidViewModel(application) {

    /**
     * Goes through getApplication on each use; the property stores nothing.
     */
    private val app get() = getApplication<Application>()

    /**
     * Kotlin runs property initializers and init blocks in the order written, so this flow and
     * _events must stay above init, which writes to both.
     */
    private val _uiState = MutableStateFlow(IpScannerUiState(statusText = app.getString(R.string.status_ready_to_scan)))
    val uiState: StateFlow<IpScannerUiState> = _uiState.asStateFlow()

    /**
     * Room for 8 undelivered events lets tryEmit succeed without suspending while collectors lag
     * behind; once that room is full, tryEmit returns false and the event is lost.
     */
    private val _events = MutableSharedFlow<IpScannerEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<IpScannerEvent> = _events.asSharedFlow()

    private var scanJob: Job? = null
    /**
     * These must also stay above init: declared below it, their initializers would run after init
     * and reset the restored counts to 0 and false.
     */
    private var scanned = 0
    private var targets = 0
    private var completed = false

    /** True when the screen opened on results kept from an earlier scan. */
    val hasSavedResult: Boolean

    /**
     * Read from the current state, so it follows stopScan and the end of a scan.
     */
    val isScanning: Boolean get() = _uiState.value.isScanning

    /**
     * Asks the use case again on every read.
     */
    val isVpnRunning: Boolean get() = checkVpnRunning()

    init {
        val saved = loadIpScanResult()
        hasSavedResult = saved != null && saved.results.isNotEmpty()
        // saved != null is repeated so the compiler can smart-cast saved; hasSavedResult alone
        // gives it no such guarantee.
        if (saved != null && hasSavedResult) {
            scanned = saved.scannedCount
            targets = saved.targetCount
            completed = saved.completed
            _uiState.value = IpScannerUiState(
                progress = scanned, maxProgress = targets, results = saved.results, showResults = true,
                statusText = statusText(if (completed) R.string.ip_scanner_status_done else R.string.ip_scanner_status_stopped),
                statusCountText = app.getString(R.string.ip_scanner_found, saved.results.size),
            )
            _events.tryEmit(IpScannerEvent.ResultsRestored)
        }
    }

    /**
     * Names come in Cdn.entries order, so a spinner position equals the provider's ordinal, and
     * cdn(i) relies on that.
     */
    fun getProviderDisplayNames(): List<String> = Cdn.entries.map { it.display }

    fun getMasqueCarriers(): List<String> = listOf(ScanIpsUseCase.CARRIER_H2, ScanIpsUseCase.CARRIER_H3)

    fun getMasqueNoiseModes(): List<String> = AppConfig.WIREGUARD_WNOISE_PRESETS.toList()

    fun getDefaultProviderIndex(): Int = Cdn.CLOUDFLARE.ordinal

    /**
     * indexOf gives -1 when the default noise is not among the presets; coerceAtLeast turns that
     * into the first preset.
     */
    fun getDefaultMasqueNoiseIndex(): Int = getMasqueNoiseModes().indexOf(WireGuardScan.DEFAULT_NOISE).coerceAtLeast(0)

    fun isMasqueProvider(i: Int): Boolean = cdn(i) == Cdn.MASQUE

    fun isWireGuardProvider(i: Int): Boolean = cdn(i) == Cdn.WIREGUARD

    fun isCustomProvider(i: Int): Boolean = cdn(i) == Cdn.CUSTOM

    /** The CDN lists are probed on 443; the port can be set for the custom list, MASQUE and WARP. */
    fun usesPort(i: Int): Boolean = isCustomProvider(i) || isMasqueProvider(i) || isWireGuardProvider(i)

    /** Noise applies to WARP probes and to MASQUE over h3. */
    fun usesNoise(i: Int, carrierIndex: Int): Boolean =
        isWireGuardProvider(i) || (isMasqueProvider(i) && getMasqueCarriers().getOrNull(carrierIndex) == ScanIpsUseCase.CARRIER_H3)

    /**
     * WireGuard has its own default port; every other provider defaults to the TLS port.
     */
    fun defaultPort(i: Int): String =
        (if (isWireGuardProvider(i)) WireGuardScan.DEFAULT_PORT else com.belvetec.ang.data.DEFAULT_TLS_PORT).toString()

    /**
     * WireGuard probes take no SNI, so their default is empty.
     */
    fun defaultSni(i: Int): String = if (isWireGuardProvider(i)) "" else cdn(i).defaultSni()

    fun providerLabel(i: Int): String = cdn(i).display

    fun sniHint(i: Int): CharSequence = defaultSni(i)

    /**
     * An index outside the entries, such as -1 or one past the last, is treated as the custom
     * list.
     */
    private fun cdn(i: Int): Cdn = Cdn.entries.getOrElse(i) { Cdn.CUSTOM }

    fun startScan(
        providerIndex: Int,
        customCidrInput: String,
        useCert: Boolean,
        sniInput: String,
        carrierIndex: Int,
        noiseModeIndex: Int,
        portInput: String,
        configTexts: String,
    ) {
        val cdn = cdn(providerIndex)
        // A blank field takes the provider's default port. Text that is not a number, such as
        // "44a", gives null and stops with a message, as does any port that isValidPort rejects.
        val port = portInput.trim().ifEmpty { defaultPort(providerIndex) }.toIntOrNull()
        if (port == null || !WireGuardScan.isValidPort(port)) return message(R.string.ip_scanner_bad_port)
        // Only WireGuard needs an account parsed from the pasted configs. If parsing gives null, a
        // message is sent and no scan starts.
        val account = if (cdn == Cdn.WIREGUARD) WireGuardScan.parseAccount(configTexts) ?: return message(R.string.ip_scanner_need_config) else null
        // Example: an SNI of " Example.COM " becomes "example.com", and a blank one takes the
        // default. An out-of-range carrier falls back to h2, and an out-of-range noise index falls
        // back to the default noise.
        val params = ScanIpsUseCase.Params(
            cdn = cdn,
            customText = customCidrInput,
            certCheck = useCert,
            sni = sniInput.trim().lowercase().ifEmpty { defaultSni(providerIndex) },
            carrier = getMasqueCarriers().getOrElse(carrierIndex) { ScanIpsUseCase.CARRIER_H2 },
            noise = getMasqueNoiseModes().getOrElse(noiseModeIndex) { WireGuardScan.DEFAULT_NOISE },
            port = port,
            wireGuardAccount = account,
        )
        // The old job is cancelled and the counters reset before the new state is built, so the
        // status starts at 0 of 0 and earlier results are dropped.
        scanJob?.cancel()
        scanned = 0
        targets = 0
        completed = false
        _uiState.value = IpScannerUiState(isScanning = true, showResults = true, statusText = statusText(R.string.ip_scanner_status_scanning))
        _events.tryEmit(IpScannerEvent.ScanStarted)
        // statusText reads scanned and targets at the moment it formats, so each branch below sets
        // them before calling it.
        scanJob = viewModelScope.launch {
            scanIps(params).collect { update ->
                when (update) {
                    ScanUpdate.NoRanges -> {
                        _uiState.update { it.copy(showResults = false) }
                        message(R.string.ip_scanner_no_ranges)
                    }
                    is ScanUpdate.Started -> {
                        targets = update.totalTargets
                        // The sampling note appears only when fewer targets are probed than the
                        // ranges hold, e.g. 2000 targets out of 65536 addresses.
                        val note = if (update.totalTargets < update.totalIps)
                            app.getString(R.string.ip_scanner_sampling, update.totalTargets, update.totalIps) else null
                        _uiState.update { it.copy(maxProgress = targets, samplingNote = note, statusText = statusText(R.string.ip_scanner_status_scanning)) }
                    }
                    is ScanUpdate.Progress -> {
                        // Each update carries the full result list so far and replaces the
                        // previous one, so a sortResults done during a scan lasts only until the
                        // next update.
                        scanned = update.scanned
                        _uiState.update {
                            it.copy(
                                progress = scanned, results = update.items, statusText = statusText(R.string.ip_scanner_status_scanning),
                                statusCountText = app.getString(R.string.ip_scanner_found, update.items.size),
                            )
                        }
                    }
                }
            }
            // Reached only when collect returns normally. A cancellation ends collect with an
            // exception, so a stopped or replaced scan never marks itself done.
            completed = true
            _uiState.update { it.copy(isScanning = false, statusText = statusText(R.string.ip_scanner_status_done)) }
        }
    }

    /**
     * Results and counters are kept, so the stopped status shows how far the scan got.
     */
    fun stopScan() {
        scanJob?.cancel()
        _uiState.update { it.copy(isScanning = false, statusText = statusText(R.string.ip_scanner_status_stopped)) }
    }

    /**
     * Every status string takes scanned and targets as its two format arguments, e.g. 120 and 500.
     */
    private fun statusText(res: Int) = app.getString(res, scanned, targets)

    /** Best first: certificate match, open, other certificate, no certificate; then by address. */
    fun sortResults() {
        val rank = listOf(IP_STATUS_MATCH, IP_STATUS_OPEN, IP_STATUS_OTHER, IP_STATUS_NO_CERT)
        _uiState.update { state ->
            state.copy(results = state.results.sortedWith(compareBy<IpScanItem>({ rank.indexOf(it.status) }, { ipToLong(it.ip) ?: Long.MAX_VALUE })))
        }
    }

    fun copyAll() = copy(results())

    /**
     * The first 16 in the current order, so after sortResults these are the best 16.
     */
    fun copyTop16() = copy(results().take(16))

    /** The addresses whose certificate matched the provider. */
    fun copyMatch() = copy(results().filter { it.status == IP_STATUS_MATCH })

    /**
     * Each result becomes an object with ip, cert and status, printed with an indent of 2.
     */
    fun copyJson() {
        val items = results()
        if (items.isEmpty()) return message(R.string.no_active_ip_found)
        val json = JSONArray(items.map { JSONObject().put("ip", it.ip).put("cert", it.cert).put("status", it.status) })
        Utils.setClipboard(app, json.toString(2))
        message(R.string.ip_scanner_copied, items.size, isError = false)
    }

    /**
     * Copies one address per line. An empty list sends the not-found message and leaves the
     * clipboard as it is.
     */
    private fun copy(items: List<IpScanItem>) {
        if (items.isEmpty()) return message(R.string.no_active_ip_found)
        Utils.setClipboard(app, items.joinToString("\n") { it.ip })
        message(R.string.ip_scanner_copied, items.size, isError = false)
    }

    /**
     * The list the screen currently shows, sorted or not.
     */
    private fun results() = _uiState.value.results

    fun clearResults() {
        // Also removes the stored results, so the next visit opens without restored results.
        scanJob?.cancel()
        scanned = 0
        targets = 0
        clearIpScannerStorageResult()
        _uiState.value = IpScannerUiState(statusText = app.getString(R.string.status_ready_to_scan))
        _events.tryEmit(IpScannerEvent.ResultsCleared)
    }

    /** Keeps the current results for the next visit; nothing is kept while there are none. */
    fun saveResults() {
        // scanned, targets and completed are saved with the results, so the next visit can rebuild
        // the progress and the done or stopped status.
        val items = results()
        if (items.isNotEmpty()) saveIpScanResult(SavedIpScanResult(items, scanned, targets, completed))
    }

    /**
     * Messages count as errors by default; only successful copies pass isError = false.
     */
    private fun message(res: Int, vararg args: Any, isError: Boolean = true) {
        _events.tryEmit(IpScannerEvent.Message(app.getString(res, *args), isError))
    }
}
