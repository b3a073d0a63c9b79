/*
 * Drives the LAN info screen with its public-IP lookup URL pointed at a local HTTP stub. An empty
 * host shows a field error. The direct-IP button opens a result sheet whose IP is a tappable span
 * that fills the host field, and whose copy button copies the whole result.
 */
package com.belvetec.ang.feature.laninfo

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.config.KeyValueStore
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.awaitMain
import com.belvetec.ang.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanInfoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEmptyHostIsRefusedAndTheResultSheetHasTappableIpsAndCopies() {
        // use closes the stub after the checks, including the sheet's copy.
        HttpStub().use { ipify ->
            ipify.on("/ip", Reply(body = "203.0.113.7"))
            // The URL is stored before the activity starts, so the lookup reaches the stub.
            KeyValueStore().putString("url_ipify", "${ipify.url}/ip")
            val activity = Robolectric.buildActivity(LanInfoActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.btnPing).performClick()
            val error = activity.findViewById<TextView>(R.id.tvFieldError)
            // ifEmpty turns empty text into null, so awaitMain waits until the error text is set.
            assertEquals(app.getString(R.string.lan_info_enter_host), awaitMain { error.text.toString().ifEmpty { null } })

            activity.findViewById<View>(R.id.btnDirectIp).performClick()
            // The sheet counts as shown once the fragment with this tag has a view.
            val sheet = awaitMain { activity.supportFragmentManager.findFragmentByTag("lan_info_result")?.view }
            val result = sheet.findViewById<TextView>(R.id.result)
            assertTrue(result.text.toString(), result.text.startsWith(app.getString(R.string.lan_info_direct_ip_result, "203.0.113.7")))
            // Tapping the IP makes it the host to probe; the copy button copies the whole result.
            (result.text as Spanned).getSpans(0, result.text.length, ClickableSpan::class.java).single().onClick(result)
            assertEquals("203.0.113.7", activity.findViewById<EditText>(R.id.editIpDomain).text.toString())
            sheet.findViewById<View>(R.id.btnCopyResult).performClick()
            assertEquals(result.text.toString(), Utils.getClipboard(app))
        }
    }
}
