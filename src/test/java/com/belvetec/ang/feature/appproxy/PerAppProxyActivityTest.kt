/*
 * Installs one app in the shadow package manager, opens the per-app proxy screen, and ticks the
 * app and both switches. It then checks that the choices are written at once to the default
 * SharedPreferences. After the main looper has run, it checks that the same three keys also appear
 * in the SETTING MMKV store.
 */
package com.belvetec.ang.feature.appproxy

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.awaitMain
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PerAppProxyActivityTest {
    @Test
    fun aCheckedAppAndTheSwitchesAreSavedToThePerAppKeys() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.browser"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser"; nonLocalizedLabel = "Browser" }
        })
        val screen = Robolectric.buildActivity(PerAppProxyActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Forces layout on each pass until the row labelled "Browser" exists; firstOrNull keeps
        // awaitMain waiting while it is missing.
        val row = awaitMain {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.check_box) }
                .firstOrNull { it.text == "Browser" }
        }

        row.performClick()
        screen.findViewById<SwitchCompat>(R.id.switch_per_app_proxy).performClick()
        screen.findViewById<SwitchCompat>(R.id.switch_bypass_apps).performClick()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The default preferences are read before any looper run, so these writes happen during
        // the clicks themselves.
        assertEquals(setOf("org.example.browser"), prefs.getStringSet("pref_per_app_proxy_set", null))
        assertTrue(prefs.getBoolean("pref_per_app_proxy", false))
        assertTrue(prefs.getBoolean("pref_bypass_apps", false))
        // The MMKV keys are checked only after the main looper has run its posted tasks.
        shadowOf(Looper.getMainLooper()).idle()
        val mirrored = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).allKeys().toSet()
        assertTrue(mirrored.containsAll(listOf("pref_per_app_proxy_set", "pref_per_app_proxy", "pref_bypass_apps")))
    }
}
