package com.belvetec.ang.feature.scanner

import android.app.Activity
import android.content.Intent
import android.content.res.XmlResourceParser
import android.os.Looper
import com.belvetec.ang.R
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.util.MmkvManager
import io.github.g00fy2.quickie.QRScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val link = "vless://id-1@127.0.0.1:443?type=tcp#scanned"

    /** The camera's part: the code it read ([text]), or a scan left (null). */
    private fun camera(scanner: Activity, text: String?) {
        val camera = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(QRScannerActivity::class.java.name, camera.intent.component!!.className)
        val data = text?.let { Intent().putExtra(QRScannerActivity.EXTRA_RESULT, it) }
        shadowOf(scanner).receiveResult(camera.intent, if (text == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMainScreensScanImportsTheCodeAndALeftScanReturnsNothing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.import_qrcode)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, started.intent.component!!.className)

        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, started.intent).setup().get()
        camera(scanner, link)
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(link, shadowOf(scanner).resultIntent.getStringExtra("SCAN_RESULT"))
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("scanned"), MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!!.remarks })

        val left = Robolectric.buildActivity(ScannerActivity::class.java, started.intent).setup().get()
        camera(left, null)
        assertTrue(left.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).resultCode)
    }

    /** The launcher shortcut's intent, read from res/xml/shortcuts.xml. */
    private fun shortcut(id: String): Intent {
        val parser: XmlResourceParser = app.resources.getXml(R.xml.shortcuts)
        val ns = "http://schemas.android.com/apk/res/android"
        var current = ""
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType != XmlResourceParser.START_TAG) continue
            if (parser.name == "shortcut") current = parser.getAttributeValue(ns, "shortcutId")
            if (parser.name == "intent" && current == id) return Intent(parser.getAttributeValue(ns, "action"))
                .setClassName(parser.getAttributeValue(ns, "targetPackage"), parser.getAttributeValue(ns, "targetClass"))
        }
        throw AssertionError("no shortcut $id")
    }

    @Test
    fun theScanShortcutImportsIntoTheShownSubscription() {
        val sub = MmkvManager.import_Mahsa_Subscription("S")
        MmkvManager.getMainStorage()!!.encode(MmkvManager.KEY_SELECTED_SUB, sub)
        val intent = shortcut("scan")
        assertEquals(ScScannerActivity::class.java.name, intent.component!!.className)

        val scanner = Robolectric.buildActivity(ScScannerActivity::class.java, intent).setup().get()
        camera(scanner, link)
        assertTrue(scanner.isFinishing)
        assertEquals(app.getString(R.string.import_done, 1), ShadowToast.getTextOfLatestToast())
        val guid = MmkvManager.decodeServerList().single()
        assertEquals(sub, MmkvManager.decodeServerConfig(guid)!!.subscriptionId)

        val other = Robolectric.buildActivity(ScScannerActivity::class.java, intent).setup().get()
        camera(other, "not a link")
        assertEquals(app.getString(R.string.err_no_valid_config), ShadowToast.getTextOfLatestToast())
        assertEquals(1, MmkvManager.decodeServerList().size)
    }
}
