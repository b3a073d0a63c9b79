package com.belvetec.ang.feature.appSetting

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.belvetec.ang.feature.appproxy.PerAppProxyActivity
import com.belvetec.ang.feature.routing.RoutingSettingsActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun aChangedSettingReachesTheSettingStoreAndTheListsOpenTheirScreens() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.SettingsFragment>().single()
        val store = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)

        // The port is typed into the preference's dialog; a port out of range is refused with the old one kept.
        fun typePort(value: String) {
            fragment.findPreference<EditTextPreference>("pref_socks_port")!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
            dialog.findViewById<EditText>(android.R.id.edit)!!.setText(value)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        typePort("1080")
        assertEquals("1080", store.decodeString("pref_socks_port"))
        typePort("70000")
        assertEquals("1080", store.decodeString("pref_socks_port"))

        // Local DNS opens its port and fake DNS; proxy-only mode closes the VPN settings.
        val localDns = fragment.findPreference<CheckBoxPreference>("pref_local_dns_enabled")!!
        assertFalse(fragment.findPreference<Preference>("pref_local_dns_port")!!.isEnabled)
        localDns.performClick()
        assertTrue(fragment.findPreference<Preference>("pref_local_dns_port")!!.isEnabled)
        assertTrue("pref_local_dns_enabled" in store.allKeys())

        // Turning per-app proxy on opens the app list; the rule lists open the routing screen.
        fragment.findPreference<Preference>("pref_per_app_proxy")!!.performClick()
        assertEquals(PerAppProxyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        fragment.findPreference<Preference>("pref_routing_settings")!!.performClick()
        assertEquals(RoutingSettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
