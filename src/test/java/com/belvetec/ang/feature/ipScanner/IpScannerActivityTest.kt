/*
 * Checks how the IP scanner screen is opened and used. The WARP and MASQUE generator screens each
 * launch it with an intent, and the scanner then shows that provider in its spinner along with the
 * matching settings section. A custom /32 range scanned against a local TCP listener fills the
 * result list and a row can copy its address. A port typed into the screen survives activity
 * recreation.
 */
package com.belvetec.ang.feature.ipScanner

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.TcpListener
import com.belvetec.ang.awaitMain
import com.belvetec.ang.data.Cdn
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IpScannerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theWarpAndMasqueScreensOpenTheScannerOnTheirRanges() {
        val warp = Robolectric.buildActivity(AddWarpActivity::class.java).setup().get()
        warp.findViewById<View>(R.id.button_warp_open_scanner).performClick()
        // The intent each generator screen started is captured and then used to build the scanner,
        // as the system would.
        val fromWarp = shadowOf(warp).nextStartedActivity
        val masque = Robolectric.buildActivity(AddMasqueActivity::class.java).setup().get()
        masque.findViewById<View>(R.id.button_masque_open_scanner).performClick()
        listOf(fromWarp to Cdn.WIREGUARD, shadowOf(masque).nextStartedActivity to Cdn.MASQUE).forEach { (intent, cdn) ->
            val scanner = Robolectric.buildActivity(IpScannerActivity::class.java, intent).setup().get()
            // The spinner position equals the enum ordinal, so the spinner's entries must follow
            // the order of Cdn's constants.
            assertEquals(cdn.ordinal, scanner.findViewById<Spinner>(R.id.spProvider).selectedItemPosition)
            // The WireGuard ranges take a config to probe with, the MASQUE ones a carrier.
            val shown = listOf(R.id.layoutScanConfig, R.id.layoutMasqueCarrier).map { scanner.findViewById<View>(it).visibility == View.VISIBLE }
            // For each provider exactly one of the two sections is visible: the config section for
            // WireGuard, the carrier section for MASQUE.
            assertEquals(listOf(cdn == Cdn.WIREGUARD, cdn == Cdn.MASQUE), shown)
        }
    }

    @Test
    fun aCustomRangeIsScannedFromTheScreenAndARowCopiesItsAddress() {
        // use closes the listener when the block ends, after the row and status have been checked.
        TcpListener().use { tcp ->
            val scanner = Robolectric.buildActivity(IpScannerActivity::class.java, IpScannerActivity.intent(app, Cdn.CUSTOM)).setup().get()
            scanner.findViewById<EditText>(R.id.etCustom).setText("127.0.0.1/32")
            // The scan port is the listener's, so the single address in the /32 range answers.
            scanner.findViewById<EditText>(R.id.etScanPort).setText("${tcp.port}")
            scanner.findViewById<View>(R.id.btnScan).performClick()
            val list = scanner.findViewById<RecyclerView>(R.id.rvResults)
            // Waits until the adapter has bound a first row, which only happens once the scan
            // reports a result.
            val row = awaitMain { list.findViewHolderForAdapterPosition(0) }
            assertEquals("127.0.0.1", row.itemView.findViewById<TextView>(R.id.txtIp).text.toString())
            // The status reads done with 1 and 1 for the one address scanned.
            assertEquals(app.getString(R.string.ip_scanner_status_done, 1, 1), scanner.findViewById<TextView>(R.id.tvStatus).text.toString())
            Utils.setClipboard(app, "")
            row.itemView.findViewById<View>(R.id.btnCopy).performClick()
            assertEquals("127.0.0.1", Utils.getClipboard(app))
        }
    }

    @Test
    fun aTypedPortIsKeptWhenTheScreenIsRecreated() {
        // The controller is kept so the same activity can be recreated and its new instance read.
        val controller = Robolectric.buildActivity(IpScannerActivity::class.java, IpScannerActivity.intent(app, Cdn.CUSTOM)).setup()
        controller.get().findViewById<EditText>(R.id.etScanPort).setText("8443")
        controller.recreate()
        // Draining the looper lets the restored state reach the view before the port field is
        // read.
        shadowOf(getMainLooper()).idle()
        assertEquals("8443", controller.get().findViewById<EditText>(R.id.etScanPort).text.toString())
    }
}
