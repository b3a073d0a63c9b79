/*
 * Copies selected default-preference changes into a multi-process MMKV store. Mirroring runs only
 * between a call to startListenPreferenceChange, which registers this view model as a listener,
 * and onCleared, which unregisters it. Each change is routed by key to a string, boolean or
 * string-set read. A change to the night-mode key also reapplies the theme.
 */
package com.belvetec.ang.feature.appSetting

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.preference.PreferenceManager
import com.tencent.mmkv.MMKV
import com.belvetec.ang.util.Utils

/**
 * Duplicates changes of selected preferences into an internal [MMKV] instance ("SETTING").
 */
class SettingsViewModel(application: Application) :
    AndroidViewModel(application),
    SharedPreferences.OnSharedPreferenceChangeListener {
    // Mirror writes into the MMKV "SETTING" instance.
    private val settingsStorage by lazy { openSettingsStorage() }

    override fun onCleared() {
        // Pairs with startListenPreferenceChange; both calls use the application's default
        // preferences instance.
        PreferenceManager.getDefaultSharedPreferences(getApplication()).unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key carries no preference name, so it skips mirroring and also fails the
        // night-mode check below.
        key?.let {
            settingsStorage?.apply {
                // Keys outside the three groups fall through and are not copied. Each read has a
                // fallback: an empty string, true, or an empty set. For example, a listed boolean
                // key missing from the preferences is stored as true.
                when (key) {
                    "pref_routing_mode",
                    "pref_remote_dns",
                    "pref_v2ray_routing_direct",
                    "pref_mode",
                    "pref_vpn_dns",
                    "pref_local_dns_port",
                    "pref_routing_domain_strategy",
                    "pref_v2ray_routing_agent",
                    "pref_http_port",
                    "pref_domestic_dns",
                    "pref_v2ray_routing_blocked",
                    "pref_core_loglevel",
                    "pref_ui_mode_night",
                    "pref_socks_port",
                    "pref_language" -> encode(key, sharedPreferences.getString(key, ""))

                    "pref_sniffing_enabled",
                    "pref_confirm_remove",
                    "pref_bypass_apps",
                    "pref_prefer_ipv6",
                    "pref_proxy_sharing_enabled",
                    "pref_fake_dns_enabled",
                    "pref_speed_enabled",
                    "pref_allow_insecure",
                    "pref_local_dns_enabled",
                    "pref_per_app_proxy",
                    "pref_start_scan_immediate" -> encode(key, sharedPreferences.getBoolean(key, true))

                    "pref_per_app_proxy_set" -> encode(key, sharedPreferences.getStringSet(key, setOf()))
                }
            }
        }
        // This runs after the mirroring block, so the new night-mode value has already been copied
        // when the theme is reapplied.
        if (key == "pref_ui_mode_night") {
            Utils.setNightMode(getApplication())
        }
    }

    /**
     * Mirroring begins only once this is called; nothing is copied for changes made before it.
     */
    fun startListenPreferenceChange() {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).registerOnSharedPreferenceChangeListener(this)
    }

    companion object {
        // Multi-process MMKV instance holding the mirrored preferences.
        private fun openSettingsStorage(): MMKV = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)
    }
}
