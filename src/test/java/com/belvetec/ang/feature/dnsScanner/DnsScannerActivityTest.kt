/*
 * Tests the DNS resolver scanner against UDP responders bound to loopback addresses. All
 * responders share one port, which the PORT_SETTING key passes to the scanner in place of the
 * usual DNS port. One test drives the view model directly with pasted addresses and ranges.
 * Another goes through the activity's import dialog and result rows, and a third checks the
 * offline state. Responders are closed only after the scan has finished, so no probe meets a
 * closed socket while it is running.
 */
package com.belvetec.ang.feature.dnsScanner

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config.KeyValueStore
import com.belvetec.ang.UdpResponder
import com.belvetec.ang.awaitMain
import com.belvetec.ang.data.DnsProbe
import com.belvetec.ang.data.DnsScannerRepositoryImpl
import com.belvetec.ang.data.NetworkStatusRepositoryImpl
import com.belvetec.ang.domain.CheckNetworkAvailableUseCase
import com.belvetec.ang.domain.ScanDnsResolversUseCase
import com.tencent.mmkv.MMKV
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.belvetec.ang.R
import com.belvetec.ang.util.Utils
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DnsScannerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        // Runs before each test, ahead of any setting write or screen start.
        MMKV.initialize(app)
    }

    /** The view model as the Hilt component builds it. */
    private fun viewModel() = DnsScannerViewModel(
        ScanDnsResolversUseCase(DnsScannerRepositoryImpl(app)), CheckNetworkAvailableUseCase(NetworkStatusRepositoryImpl(app)),
    )

    /** A DNS responder's reply to [query]: its id and question, NOERROR, one A record. */
    private fun answer(query: ByteArray): ByteArray =
        query.copyOf().also { it[2] = 0x81.toByte(); it[3] = 0x80.toByte(); it[7] = 1 } +
            byteArrayOf(0xC0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 192.toByte(), 0, 2, 1)

    @Test
    fun anImportedListIsScannedInBatchesUntilFiveAnswerFastestFirst() {
        // Responders on 127.0.0.N at one port, which the setting gives the scanner in place of 53.
        val slow = UdpResponder { Thread.sleep(300); answer(it) }
        // at(n, reply) binds a responder to 127.0.0.n on slow's port, so the one port setting
        // reaches every responder.
        val at = { n: Int, reply: (ByteArray) -> ByteArray? -> UdpResponder(InetAddress.getByName("127.0.0.$n"), slow.port, reply) }
        val servers = listOf(slow, at(7) { null }, at(16, ::answer)) + (2..6).map { at(it, ::answer) }
        KeyValueStore().putString(DnsScannerRepositoryImpl.PORT_SETTING, "${slow.port}")
        val vm = viewModel()

        // The returned count is the number of addresses imported; text with no address gives 0.
        assertEquals(0L, vm.importResolvers("no address here"))
        // A /8 counts 2^24 = 16,777,216 addresses, yet the phase is still IDLE right after this
        // import.
        assertEquals(16_777_216L, vm.importResolvers("10.0.0.0/8"))
        assertEquals(DnsScanPhase.IDLE, vm.uiState.value.phase)
        // 1 + 2 + 4 (/30: .4 to .7) + 8 (/29: .8 to .15) + 4 (/30: .16 to .19) + 1 = 20; the line
        // starting with # adds nothing.
        assertEquals(20L, vm.importResolvers("127.0.0.1/32\n127.0.0.2, 127.0.0.3\n127.0.0.4/30\n127.0.0.8/29\n127.0.0.16/30 127.0.0.20\n# 127.0.0.21"))
        val state = awaitMain { vm.uiState.value.takeIf { it.isFinished } }
        servers.forEach { it.close() }

        // The first batch of 15 gives six answers, five are kept, and no second batch is sent.
        assertEquals(listOf(20, 15), listOf(state.total, state.scanned))
        assertTrue(servers[2].received.isEmpty())
        assertEquals((1..5).map { "127.0.0.$it" }.toSet(), state.results.map { it.ip }.toSet())
        // The responder that waits 300 ms before answering ends up last, as the latency order
        // below requires.
        assertEquals("127.0.0.1", state.results.last().ip)
        assertEquals(state.results.sortedBy { it.latencyMs }, state.results)
        // The log holds a probe for the silent .7 and one for .8, which has no responder; the two
        // differ in their last field.
        assertTrue(state.log.containsAll(listOf(DnsProbe("127.0.0.7", null, true), DnsProbe("127.0.0.8", null, false))))
    }

    /**
     * Gives Robolectric's active network the INTERNET capability, which the screen's network check
     * reads.
     */
    private fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, which leaves the result list room below the ring
    fun aListTypedIntoTheScreensImportDialogIsScannedAndTheAnswerersCopied() {
        val answering = UdpResponder(::answer)
        val silent = UdpResponder(InetAddress.getByName("127.0.0.2"), answering.port) { null }
        KeyValueStore().putString(DnsScannerRepositoryImpl.PORT_SETTING, "${answering.port}")
        online()
        val activity = Robolectric.buildActivity(DnsScannerActivity::class.java).setup().get()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_import))
        shadowOf(android.os.Looper.getMainLooper()).idle() // the dialog's show listener sets up its Scan button
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editResolvers)!!.setText("127.0.0.1\n127.0.0.2")
        // The positive button, set up by the show listener, starts the scan with the two typed
        // addresses.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // ViewModelProvider returns the instance the activity already holds, so its state is the
        // one the screen shows.
        val vm = ViewModelProvider(activity)[DnsScannerViewModel::class.java]
        awaitMain { vm.uiState.value.takeIf { it.isFinished } }
        listOf(answering, silent).forEach { it.close() }
        // The looper is drained so the result list binds the finished results before its first row
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = activity.findViewById<RecyclerView>(R.id.rvResults).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("127.0.0.1", row.findViewById<TextView>(R.id.txtIp).text.toString())
        // The clipboard is cleared before each copy, so each assertion sees only that click's
        // result.
        Utils.setClipboard(app, "")
        row.findViewById<android.view.View>(R.id.btnCopy).performClick()
        assertEquals("127.0.0.1", Utils.getClipboard(app))
        Utils.setClipboard(app, "")
        activity.findViewById<android.view.View>(R.id.btnCopyResults).performClick()
        assertEquals("127.0.0.1", Utils.getClipboard(app))
    }

    @Test
    fun offlineTheActionOnlyChecksTheNetworkAgain() {
        // Robolectric's active network has no INTERNET capability until a test gives it one.
        val activity = Robolectric.buildActivity(DnsScannerActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[DnsScannerViewModel::class.java]
        val action = activity.findViewById<android.view.View>(R.id.btnAction)
        assertEquals(true, vm.uiState.value.isOffline)
        // While offline, the action button only runs the network check again; the state stays
        // offline.
        action.performClick()
        assertEquals(true, vm.uiState.value.isOffline)
        online()
        // After online() the same click clears isOffline, and the phase stays IDLE, so no scan was
        // started.
        action.performClick()
        assertEquals(false, vm.uiState.value.isOffline)
        assertEquals(DnsScanPhase.IDLE, vm.uiState.value.phase)
    }
}
