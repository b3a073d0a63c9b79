/*
 * Hosts the settings preference screen and reacts to its edits. The fragment inflates the settings
 * XML, looks each preference up lazily by key, and attaches numbered click and change listeners
 * whose handlers live in its companion object. Port and DNS edits are checked before they are
 * stored. Mode and local DNS edits turn dependent preferences on or off. Per-app proxy, routing
 * and logcat open other activities. The activity itself only starts the view model's preference
 * listening and puts the fragment in place.
 */
package com.belvetec.ang.feature.appSetting

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.belvetec.ang.R
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.appproxy.PerAppProxyActivity
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.logcat.LogcatActivity
import com.belvetec.ang.feature.routing.RoutingSettingsActivity
import com.belvetec.ang.util.Utils

/** The app's settings; each change is mirrored into the "SETTING" store by [SettingsViewModel]. */
class SettingsActivity : BaseActivity() {
    // Given this Application: the shared AndroidViewModelFactory keeps the first one it was handed.
    private val settingsViewModel: SettingsViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.drawer_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        settingsViewModel.startListenPreferenceChange()
        // On a recreate the fragment manager restores the fragment by itself; replacing it again
        // would throw away that restored fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }

    /**
     * Up closes this screen and returns to whatever started it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        /**
         * The numbers line up with the companion's lookup methods: 0 with lazyInitCase0 (per-app
         * proxy) through 10 with lazyInitCase10 (routing), and logcat's 11 with lazyInitDefault.
         */
        private val perAppProxy by pref<CheckBoxPreference>(0)
        private val localDns by pref<CheckBoxPreference>(1)
        private val fakeDns by pref<CheckBoxPreference>(2)
        private val localDnsPort by pref<EditTextPreference>(3)
        private val vpnDns by pref<EditTextPreference>(4)
        private val remoteDns by pref<EditTextPreference>(5)
        private val domesticDns by pref<EditTextPreference>(6)
        private val socksPort by pref<EditTextPreference>(7)
        private val httpPort by pref<EditTextPreference>(8)
        private val mode by pref<ListPreference>(9)
        private val routingSettings by pref<Preference>(10)
        private val logcat by pref<Preference>(11)

        /**
         * The unchecked cast means the preference class given for each field must match the class
         * its key has in the XML, or the mismatch only shows up when the field is used.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T : Preference> pref(id: Int): Lazy<T?> = lazy(SettingsFragmentSupplier(this, id) as () -> T?)

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // This must run before any field is first read: the lookups use findPreference, which
            // finds nothing until the XML is loaded, and a lazy would keep that null.
            setPreferencesFromResource(R.xml.pref_settings, rootKey)

            // Click listener numbers line up with the companion handlers: 0 with
            // onPreferenceClickCase0, 2 with onPreferenceClickCase2, and 3, which has no case of
            // its own, with onPreferenceClickDefault.
            perAppProxy?.onPreferenceClickListener = SettingsPreferenceListener(this, 0)
            routingSettings?.onPreferenceClickListener = SettingsPreferenceListener(this, 2)
            logcat?.onPreferenceClickListener = SettingsPreferenceListener(this, 3)

            // A change listener that returns false drops the new value. Here 1 and 3 (the default
            // handler) only switch dependents, 4, 8 and 9 check ports, and 5 to 7 check DNS lists,
            // with URLs allowed only for 6 and 7.
            localDns?.onPreferenceChangeListener = SettingsPreferenceListener(this, 1)
            mode?.onPreferenceChangeListener = SettingsPreferenceListener(this, 3)
            localDnsPort?.onPreferenceChangeListener = SettingsPreferenceListener(this, 4)
            vpnDns?.onPreferenceChangeListener = SettingsPreferenceListener(this, 5)
            remoteDns?.onPreferenceChangeListener = SettingsPreferenceListener(this, 6)
            domesticDns?.onPreferenceChangeListener = SettingsPreferenceListener(this, 7)
            socksPort?.onPreferenceChangeListener = SettingsPreferenceListener(this, 8)
            httpPort?.onPreferenceChangeListener = SettingsPreferenceListener(this, 9)

            // Sets the enabled states once from the stored mode, because the change listeners only
            // run on later edits.
            updateMode(mode?.value)
        }

        override fun onResume() {
            super.onResume()
            // The app list has its own per-app proxy switch.
            perAppProxy?.isChecked = preferenceManager.sharedPreferences?.getBoolean("pref_per_app_proxy", false) == true
        }

        /** The VPN-only settings are open in VPN mode; local DNS and fake DNS only with local DNS on. */
        private fun updateMode(value: String?) {
            // Any value other than the proxy-only label counts as VPN mode, null included.
            // Example: "Proxy only" disables per-app proxy, local DNS and VPN DNS, then fake DNS
            // and its port as well, even when local DNS is checked.
            val vpn = value != VALUE_MODE_PROXY_ONLY
            listOf(perAppProxy, localDns, vpnDns).forEach { it?.isEnabled = vpn }
            updateLocalDns(vpn && localDns?.isChecked == true)
        }

        private fun updateLocalDns(enabled: Boolean) {
            fakeDns?.isEnabled = enabled
            localDnsPort?.isEnabled = enabled
        }

        /** A port from 1 to 65535; else a toast, and the setting keeps its value. */
        private fun checkPort(value: Any?): Boolean {
            // Example: " 1080 " trims to 1080 and passes; "0" and "70000" are out of range and
            // "abc" gives null, so all three fail.
            val port = value?.toString()?.trim()?.toIntOrNull()
            if (port != null && port in 1..65535) return true
            requireContext().toast(R.string.toast_invalid_port)
            return false
        }

        /** DNS servers separated by commas: addresses, and where [urls] also DNS-over-HTTPS/QUIC URLs. */
        private fun checkDns(value: Any?, urls: Boolean): Boolean {
            val servers = value?.toString().orEmpty().split(",").map { it.trim() }
            if (servers.all { Utils.isIpAddress(it) || (urls && Regex("^[a-z]+://\\S+$").matches(it)) }) return true
            requireContext().toast(R.string.toast_invalid_dns)
            return false
        }

        /**
         * Returns true so that a click handler using it reports the click as handled.
         */
        private fun open(screen: Class<*>): Boolean {
            startActivity(Intent(requireContext(), screen))
            return true
        }

        companion object {
            /**
             * Compared with the mode list's value to tell proxy-only mode from VPN mode.
             */
            const val VALUE_MODE_PROXY_ONLY = "Proxy only"

            @JvmStatic fun lazyInitCase0(f: SettingsFragment): CheckBoxPreference? = f.findPreference("pref_per_app_proxy")
            @JvmStatic fun lazyInitCase1(f: SettingsFragment): CheckBoxPreference? = f.findPreference("pref_local_dns_enabled")
            @JvmStatic fun lazyInitCase2(f: SettingsFragment): CheckBoxPreference? = f.findPreference("pref_fake_dns_enabled")
            @JvmStatic fun lazyInitCase3(f: SettingsFragment): EditTextPreference? = f.findPreference("pref_local_dns_port")
            @JvmStatic fun lazyInitCase4(f: SettingsFragment): EditTextPreference? = f.findPreference("pref_vpn_dns")
            @JvmStatic fun lazyInitCase5(f: SettingsFragment): EditTextPreference? = f.findPreference("pref_remote_dns")
            @JvmStatic fun lazyInitCase6(f: SettingsFragment): EditTextPreference? = f.findPreference("pref_domestic_dns")
            @JvmStatic fun lazyInitCase7(f: SettingsFragment): EditTextPreference? = f.findPreference("pref_socks_port")
            @JvmStatic fun lazyInitCase8(f: SettingsFragment): EditTextPreference? = f.findPreference("pref_http_port")
            @JvmStatic fun lazyInitCase9(f: SettingsFragment): ListPreference? = f.findPreference("pref_mode")
            @JvmStatic fun lazyInitCase10(f: SettingsFragment): Preference? = f.findPreference("pref_routing_settings")
            @JvmStatic fun lazyInitDefault(f: SettingsFragment): Preference? = f.findPreference("pref_logcat")

            /** Turning per-app proxy on opens the list of apps. */
            @JvmStatic
            fun onPreferenceClickCase0(f: SettingsFragment, preference: Preference): Boolean =
                (preference as CheckBoxPreference).isChecked && f.open(PerAppProxyActivity::class.java)

            /**
             * Opens routing settings and always reports the click handled.
             */
            @JvmStatic
            fun onPreferenceClickCase2(f: SettingsFragment, preference: Preference): Boolean =
                f.open(RoutingSettingsActivity::class.java)

            @JvmStatic
            fun onPreferenceClickDefault(f: SettingsFragment, preference: Preference): Boolean =
                f.open(LogcatActivity::class.java)

            /**
             * Uses the new value because the checkbox still holds its old state while its change
             * listener runs. The mode need not be checked here: local DNS is only enabled, and so
             * only editable, in VPN mode.
             */
            @JvmStatic
            fun onPreferenceChangeCase1(f: SettingsFragment, preference: Preference, value: Any?): Boolean {
                f.updateLocalDns(value == true)
                return true
            }

            /**
             * Local DNS port.
             */
            @JvmStatic
            fun onPreferenceChangeCase4(f: SettingsFragment, preference: Preference, value: Any?): Boolean = f.checkPort(value)

            /**
             * VPN DNS accepts plain addresses only, no URLs.
             */
            @JvmStatic
            fun onPreferenceChangeCase5(f: SettingsFragment, preference: Preference, value: Any?): Boolean =
                f.checkDns(value, urls = false)

            @JvmStatic
            fun onPreferenceChangeCase6(f: SettingsFragment, preference: Preference, value: Any?): Boolean =
                f.checkDns(value, urls = true)

            @JvmStatic
            fun onPreferenceChangeCase7(f: SettingsFragment, preference: Preference, value: Any?): Boolean =
                f.checkDns(value, urls = true)

            /**
             * SOCKS port.
             */
            @JvmStatic
            fun onPreferenceChangeCase8(f: SettingsFragment, preference: Preference, value: Any?): Boolean = f.checkPort(value)

            /**
             * HTTP port.
             */
            @JvmStatic
            fun onPreferenceChangeCase9(f: SettingsFragment, preference: Preference, value: Any?): Boolean = f.checkPort(value)

            /**
             * Reached for the mode list (listener 3). The value is the newly chosen entry, while
             * updateMode still reads local DNS from its stored state.
             */
            @JvmStatic
            fun onPreferenceChangeDefault(f: SettingsFragment, preference: Preference, value: Any?): Boolean {
                f.updateMode(value?.toString())
                return true
            }
        }
    }
}
