/*
 * Tests the IP scanner view model, built by hand from real repositories and use cases, against
 * loopback servers: a plain TCP listener, a closed port and a TLS stub with a self-signed
 * certificate. Each scan is started with startScan and awaited until isScanning clears. One-shot
 * messages arrive on the events flow, which viewModel() collects into a shared list that message()
 * drains in arrival order. Results stored through the save use case are read back by a new view
 * model, which is how keeping results between visits is checked.
 */
package com.belvetec.ang.feature.ipScanner

import androidx.lifecycle.viewModelScope
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.SelfSigned
import com.belvetec.ang.TcpListener
import com.belvetec.ang.awaitMain
import com.belvetec.ang.closedPort
import com.belvetec.ang.data.Cdn
import com.belvetec.ang.data.IpScanItem
import com.belvetec.ang.data.IpScanResultRepositoryImpl
import com.belvetec.ang.data.IpScannerRepositoryImpl
import com.belvetec.ang.data.SavedIpScanResult
import com.belvetec.ang.data.VpnStatusRepositoryImpl
import com.belvetec.ang.domain.CheckVpnRunningUseCase
import com.belvetec.ang.domain.ClearIpScannerStorageResultUseCase
import com.belvetec.ang.domain.LoadIpScanResultUseCase
import com.belvetec.ang.domain.SaveIpScanResultUseCase
import com.belvetec.ang.domain.ScanIpsUseCase
import com.belvetec.ang.feature.ipScanner.model.IpScannerEvent
import com.belvetec.ang.util.Utils
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

// Robolectric's Conscrypt drops the ALPN that SSLParameters carry, so the certificate probe uses the JDK's TLS.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class IpScannerViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val custom = Cdn.CUSTOM.ordinal
    /**
     * The collector appends from the view model's scope while the test removes items, so a
     * copy-on-write list is used.
     */
    private val events = CopyOnWriteArrayList<IpScannerEvent>()

    @Before
    fun open() {
        // Runs before each test, ahead of any store or view model use.
        MMKV.initialize(app)
    }

    /** The view model as the Hilt component builds it. */
    private fun viewModel(): IpScannerViewModel {
        // One results repository backs the load, save and clear use cases, so all three see the
        // same stored scan.
        val results = IpScanResultRepositoryImpl(KeyValueStore())
        return IpScannerViewModel(
            ScanIpsUseCase(IpScannerRepositoryImpl(app)), app, CheckVpnRunningUseCase(VpnStatusRepositoryImpl(KeyValueStore(), app)),
            LoadIpScanResultUseCase(results), SaveIpScanResultUseCase(results), ClearIpScannerStorageResultUseCase(results),
        ).also { vm -> vm.viewModelScope.launch { vm.events.collect { events += it } } }
    }

    private fun scan(vm: IpScannerViewModel, range: String, port: Int, cert: Boolean = false, sni: String = ""): List<IpScanItem> {
        // The range and port are passed as text, with provider CUSTOM and the certificate flag and
        // SNI as given.
        vm.startScan(custom, range, cert, sni, 0, 0, "$port", "")
        // takeUnless yields the state only once isScanning is false, so awaitMain keeps waiting
        // until the scan ends.
        awaitMain { vm.uiState.value.takeUnless { it.isScanning } }
        return vm.uiState.value.results
    }

    /**
     * Events that are not messages are removed and dropped, and awaitMain retries until a message
     * arrives.
     */
    private fun message(): String = awaitMain { (events.removeFirstOrNull() as? IpScannerEvent.Message)?.text }

    @Test
    fun aCustomRangeIsScannedWithAndWithoutTheCertificateCheckAndTheLastResultComesBack() {
        val vm = viewModel()
        TcpListener().use { tcp ->
            assertEquals(listOf(IpScanItem("127.0.0.1", "", 0)), scan(vm, "127.0.0.1/32", tcp.port))
            // Certificate check on: a plain TCP server shows no certificate.
            assertEquals(listOf(IpScanItem("127.0.0.1", "", 3)), scan(vm, "127.0.0.1/32", tcp.port, cert = true, sni = "localhost"))
        }
        // A port with nothing listening gives no result at all, so the list is empty.
        assertEquals(emptyList<IpScanItem>(), scan(vm, "127.0.0.1/32", closedPort()))
        // The TLS stub's certificate names edge.test, and that name fills the certificate column.
        HttpStub(SelfSigned("edge.test", dnsNames = listOf("edge.test"))).use { tls ->
            assertEquals(listOf(IpScanItem("127.0.0.1", "edge.test", 1)), scan(vm, "127.0.0.1/32", tls.port, cert = true, sni = "edge.test"))
            assertEquals(listOf(IpScanItem("127.0.0.1", "edge.test", 2)), scan(vm, "127.0.0.1/32", tls.port, cert = true, sni = "other.test"))
        }
        // The status text reflects the last scan: 1 address found out of 1.
        assertEquals(app.getString(R.string.ip_scanner_status_done, 1, 1), vm.uiState.value.statusText)

        // Kept when the screen stops, shown again on the next visit.
        vm.saveResults()
        val again = viewModel()
        assertTrue(again.hasSavedResult)
        assertEquals(listOf(IpScanItem("127.0.0.1", "edge.test", 2)), again.uiState.value.results)
        assertEquals(app.getString(R.string.ip_scanner_status_done, 1, 1), again.uiState.value.statusText)
    }

    @Test
    fun aMalformedRangeOrPortIsRefused() {
        val vm = viewModel()
        // A /33 prefix and an octet of 300 are both invalid, so no range is left; the scan is
        // refused and results stay hidden.
        vm.startScan(custom, "127.0.0.1/33 300.1.1.1", false, "", 0, 0, "443", "")
        assertEquals(app.getString(R.string.ip_scanner_no_ranges), message())
        assertFalse(vm.uiState.value.showResults)
        // 70000 is above the largest TCP port, 65535, so the port is refused and no scan starts.
        vm.startScan(custom, "127.0.0.1/32", false, "", 0, 0, "70000", "")
        assertEquals(app.getString(R.string.ip_scanner_bad_port), message())
        assertFalse(vm.isScanning)
    }

    @Test
    fun resultsAreSortedCopiedExportedAndCleared() {
        val saved = listOf(IpScanItem("10.0.0.9", "", 3), IpScanItem("10.0.0.10", "", 0), IpScanItem("10.0.0.2", "edge.test", 2),
            IpScanItem("10.0.0.7", "edge.test", 1), IpScanItem("10.0.0.3", "", 0))
        // The list is saved straight through the use case, so the view model below loads it at
        // construction.
        SaveIpScanResultUseCase(IpScanResultRepositoryImpl(KeyValueStore())).invoke(SavedIpScanResult(saved, 5, 5, true))
        val vm = viewModel()
        vm.sortResults()
        // Match, open, other certificate, no certificate; by address within each.
        assertEquals(listOf("10.0.0.7", "10.0.0.3", "10.0.0.10", "10.0.0.2", "10.0.0.9"), vm.uiState.value.results.map { it.ip })

        // With five results, copying up to sixteen takes all five in sorted order, and the message
        // reports 5.
        vm.copyTop16()
        assertEquals(app.getString(R.string.ip_scanner_copied, 5), message())
        assertEquals("10.0.0.7\n10.0.0.3\n10.0.0.10\n10.0.0.2\n10.0.0.9", Utils.getClipboard(app))
        // Only the status-1 result counts as a match, so one address is copied.
        vm.copyMatch()
        assertEquals(app.getString(R.string.ip_scanner_copied, 1), message())
        assertEquals("10.0.0.7", Utils.getClipboard(app))
        vm.copyJson()
        // The message is drained so the next check does not read it; the JSON array keeps the
        // sorted order, so index 3 is 10.0.0.2.
        message()
        val json = JSONArray(Utils.getClipboard(app)).getJSONObject(3)
        assertEquals(listOf("10.0.0.2", "edge.test", 2), listOf(json.getString("ip"), json.getString("cert"), json.getInt("status")))

        // Clearing empties the list. After that, copyAll reports that nothing was found, and a new
        // view model finds no stored result either.
        vm.clearResults()
        assertTrue(vm.uiState.value.results.isEmpty())
        vm.copyAll()
        assertEquals(app.getString(R.string.no_active_ip_found), message())
        assertFalse(viewModel().hasSavedResult)
    }
}
