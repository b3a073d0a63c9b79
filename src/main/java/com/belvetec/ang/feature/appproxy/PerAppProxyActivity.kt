/*
 * Lets the user choose which installed apps the per-app proxy covers, and saves every change right
 * away into the default shared preferences. onCreate restores the two switches and the set of
 * chosen package names. It then attaches numbered switch listeners whose handlers sit in the
 * companion, loads the app list on the IO dispatcher and refreshes the list when the load
 * finishes. The selected set is shared by loading, binding and checking: each checkbox change
 * updates the row's AppInfo and the set, then writes a copy of the set.
 */
package com.belvetec.ang.feature.appproxy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.AppInfo
import com.belvetec.ang.feature.appSetting.SettingsViewModel
import com.belvetec.ang.feature.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Per-app proxy: on, only the checked apps go through the proxy, or in bypass mode all apps but the checked ones.
 * The choices are saved in the settings, which mirror them into the "SETTING" store.
 */
class PerAppProxyActivity : BaseActivity() {
    // Given this Application: the shared AndroidViewModelFactory keeps the first one it was handed.
    private val settingsViewModel: SettingsViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory(application) }
    /**
     * Lazy, so the context is ready by the time onCreate first reads it.
     */
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    private val switchPerAppProxy: SwitchCompat by lazy { findViewById(R.id.switch_per_app_proxy) }
    private val switchBypassApps: SwitchCompat by lazy { findViewById(R.id.switch_bypass_apps) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    /**
     * Package names of the checked apps. loadApps reads it on the IO thread, and onAppChecked
     * changes it on the main thread.
     */
    private val selected = HashSet<String>()
    /**
     * Empty until the load finishes, so the list shows no rows at first.
     */
    private var apps: List<AppInfo> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_per_app_proxy)
        title = getString(R.string.drawer_per_app_proxy)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        settingsViewModel.startListenPreferenceChange()

        // Copied into this activity's own set, because the set that getStringSet returns must not
        // be changed; a missing key gives an empty set.
        selected += prefs.getStringSet(KEY_PER_APP_PROXY_SET, null).orEmpty()
        // The switch states are set before their listeners are attached, so restoring them writes
        // nothing back.
        switchPerAppProxy.isChecked = prefs.getBoolean(KEY_PER_APP_PROXY, false)
        switchBypassApps.isChecked = prefs.getBoolean(KEY_BYPASS_APPS, false)
        // Listener numbers line up with the companion handlers: 0 with onCheckedChangedCase0
        // (per-app proxy), 1 with onCheckedChangedDefault (bypass).
        switchPerAppProxy.setOnCheckedChangeListener(PerAppProxyCheckListener(this, 0))
        switchBypassApps.setOnCheckedChangeListener(PerAppProxyCheckListener(this, 1))

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = AppAdapter()
        // Runs in the activity's lifecycle scope, so the load is cancelled if the screen is
        // destroyed before it ends.
        lifecycleScope.launch {
            apps = withContext(Dispatchers.IO) { loadApps(this@PerAppProxyActivity) }
            // The whole list has been replaced, so every row is rebound.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The installed apps but this one, the checked ones first, then by name. */
    private fun loadApps(context: Context): List<AppInfo> {
        val pm = context.packageManager
        // Since false sorts before true on !isSelected, checked apps come first. Example: an
        // unchecked "alpha" lands after a checked "Zed", and names within each group compare
        // case-insensitively.
        return pm.getInstalledApplications(0).filter { it.packageName != context.packageName }.map {
            AppInfo(it.loadLabel(pm).toString(), it.packageName, it.packageName in selected)
        }.sortedWith(compareBy<AppInfo> { !it.isSelected }.thenBy { it.appName.lowercase() })
    }

    private fun onAppChecked(app: AppInfo, checked: Boolean) {
        // Keeps the row's AppInfo in step, so a row rebound after scrolling shows the new state.
        app.isSelected = checked
        if (checked) selected += app.packageName else selected -= app.packageName
        // Stores a fresh copy so later changes to selected do not reach the set already handed to
        // the preferences.
        prefs.edit { putStringSet(KEY_PER_APP_PROXY_SET, HashSet(selected)) }
    }

    private inner class AppAdapter : RecyclerView.Adapter<AppAdapter.Holder>() {
        inner class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_per_app_proxy, parent, false)
        ) {
            val checkBox: CheckBox = itemView.findViewById(R.id.check_box)
            val packageName: TextView = itemView.findViewById(R.id.package_name)
        }

        /**
         * Zero until the load finishes and replaces apps.
         */
        override fun getItemCount() = apps.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val app = apps[position]
            // Detached first because a recycled holder still carries the previous app's listener;
            // setting isChecked would otherwise record that app with this row's state.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.text = app.appName
            holder.checkBox.isChecked = app.isSelected
            holder.packageName.text = app.packageName
            holder.checkBox.setOnCheckedChangeListener { _, checked -> onAppChecked(app, checked) }
        }
    }

    companion object {
        const val KEY_PER_APP_PROXY = "pref_per_app_proxy"
        const val KEY_BYPASS_APPS = "pref_bypass_apps"
        const val KEY_PER_APP_PROXY_SET = "pref_per_app_proxy_set"

        /**
         * Each flip of a switch is saved at once; nothing else on the screen changes.
         */
        @JvmStatic
        fun onCheckedChangedCase0(activity: PerAppProxyActivity, button: CompoundButton, checked: Boolean) =
            activity.prefs.edit { putBoolean(KEY_PER_APP_PROXY, checked) }

        @JvmStatic
        fun onCheckedChangedDefault(activity: PerAppProxyActivity, button: CompoundButton, checked: Boolean) =
            activity.prefs.edit { putBoolean(KEY_BYPASS_APPS, checked) }
    }
}
