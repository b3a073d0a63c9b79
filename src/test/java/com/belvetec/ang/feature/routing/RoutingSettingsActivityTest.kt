/*
 * Drives the routing settings screen through Robolectric. It checks that rules typed into a tab
 * are written on pause to both the default shared preferences and the "SETTING" MMKV store, and
 * that the import and export menu items move a tab's list through files. A single activity is set
 * up; each step selects a tab, reaches its text field through the resumed RoutingSettingsFragment,
 * and answers the started request with a file URI.
 */
package com.belvetec.ang.feature.routing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.belvetec.ang.R
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RoutingSettingsActivityTest {
    @Test
    fun eachTabsRulesAreSavedUnderItsKeyAndAFileCanBeImported() {
        val controller = Robolectric.buildActivity(RoutingSettingsActivity::class.java).setup()
        val screen = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        // Idling first lets a tab switch's fragment transaction finish. The filter keeps only the
        // resumed fragment, because the one that belongs to the selected tab is the one whose
        // field is read.
        fun shownRules(): EditText {
            looper.idle()
            val fragment = screen.supportFragmentManager.fragments.filterIsInstance<RoutingSettingsFragment>().first { it.isResumed }
            return fragment.requireView().findViewById(R.id.et_routing_content)
        }
        val tabs = screen.findViewById<TabLayout>(R.id.tablayout)
        // Tab order matters: index 1 is the Direct tab selected below, whose list is checked under
        // pref_v2ray_routing_direct.
        assertEquals(listOf("Proxy", "Direct", "Block"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        shownRules().setText("domain:example.org")
        // Pausing is the only step between typing and the checks, so the first tab's text must
        // reach both stores under pref_v2ray_routing_agent without any save button.
        controller.pause()
        val prefs = PreferenceManager.getDefaultSharedPreferences(screen)
        val store = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)
        assertEquals("domain:example.org", prefs.getString("pref_v2ray_routing_agent", null))
        assertEquals("domain:example.org", store.decodeString("pref_v2ray_routing_agent"))
        controller.resume()

        // The Direct tab imports a picked file, which replaces its list and is saved.
        tabs.getTabAt(1)!!.select()
        // The field is taken before the import so that the check below reads the same view the
        // import fills.
        val rules = shownRules()
        val file = File(screen.cacheDir, "rules.txt").apply { writeText("geosite:private\n10.0.0.0/8") }
        shadowOf(screen).clickMenuItem(R.id.import_rules)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // After idling, the file's two lines replace the Direct list and are already in MMKV, with
        // no pause needed.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        looper.idle()
        assertEquals("geosite:private\n10.0.0.0/8", rules.text.toString())
        assertEquals("geosite:private\n10.0.0.0/8", store.decodeString("pref_v2ray_routing_direct"))

        // Its list is exported to the file the user makes.
        val out = File(screen.cacheDir, "direct.txt")
        shadowOf(screen).clickMenuItem(R.id.export_rules)
        val create = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        // The export writes the Direct list to the returned URI and confirms with
        // toast_routing_exported.
        shadowOf(screen).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(out)))
        looper.idle()
        assertEquals("geosite:private\n10.0.0.0/8", out.readText())
        assertEquals(screen.getString(R.string.toast_routing_exported), ShadowToast.getTextOfLatestToast())
    }
}
