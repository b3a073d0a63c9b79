package com.belvetec.ang.feature.warpSetting

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.awaitMain
import com.belvetec.ang.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WarpSettingActivityTest {
    /**
     * A base64 string used as the private key; reversed, it serves as a different public key.
     */
    private val key = "aGVsbG8gd29ybGQgaGVsbG8gd29ybGQgaGVsbG8gd28="

    /** The screen once it has loaded what is saved (which fills the form). */
    private fun open() = Robolectric.buildActivity(WarpSettingActivity::class.java).setup().get().also { shadowOf(getMainLooper()).idle() }

    /** Runs the main looper task by task until the screen's snackbar says [resId] (before its timer takes it away). */
    private fun WarpSettingActivity.shows(resId: Int) {
        val looper = shadowOf(getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        // The snackbar title is looked up in the window on each pass, and it is null until a
        // snackbar is shown.
        while (window.decorView.findViewById<TextView>(R.id.snackbar_title)?.text?.toString() != getString(resId)) {
            check(System.currentTimeMillis() < end) { "no snackbar: ${getString(resId)}" }
            // One task at a time lets the text be checked between steps; when the looper is idle,
            // the sleep waits for work posted from other threads.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    @Test
    fun theInternalWarpSettingsAreSavedLoadedImportedAndClearedOnTheScreen() {
        with(open()) {
            listOf(ipField to "162.159.192.1", portField to "70000", publicKeyField to key.reversed(), privateKeyField to key,
                reservedField to "1, 2, 3", remarkField to "mine").forEach { (field, text) -> field.setText(text) }
            findViewById<View>(R.id.btnWarpSave).performClick()
            // 70000 is above 65535, so the save fails and nothing is stored under warp_ip.
            shows(R.string.err_warp_port_range)
            assertEquals("", KeyValueStore().getString("warp_ip", ""))
            portField.setText("2408")
            // 12OO uses the letter O twice, so it is not a number.
            mtuField.setText("12OO")
            findViewById<View>(R.id.btnWarpSave).performClick()
            shows(R.string.err_warp_mtu_invalid)
            // An empty MTU is accepted, and the next visit shows 1280 for it.
            mtuField.setText("")
            findViewById<View>(R.id.btnWarpSave).performClick()
            shows(R.string.success_warp_saved)
        }

        // The next visit loads what was saved, with the defaults for the fields left empty.
        with(open()) {
            assertEquals(listOf("162.159.192.1", "2408", "172.16.0.2/32", "1280", "mine"),
                listOf(ipField, portField, localAddressField, mtuField, remarkField).map { it.text.toString() })

            // The link follows a label line, and the key's = signs are percent-encoded as %3D.
            Utils.setClipboard(this, "copied:\nwireguard://${key.replace("=", "%3D")}@[2606:4700::1]:500?publickey=pk&reserved=4%2C5%2C6#other")
            findViewById<View>(R.id.btnWarpImport).performClick()
            awaitMain { ipField.text.toString().takeIf { it == "2606:4700::1" } }
            assertEquals(listOf("500", "4,5,6", "other"), listOf(portField, reservedField, remarkField).map { it.text.toString() })

            findViewById<View>(R.id.btnWarpClear).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitMain { ipField.text.toString().ifEmpty { "cleared" }.takeIf { it == "cleared" } }
            assertEquals("", KeyValueStore().getString("warp_ip", ""))
        }
    }
}
