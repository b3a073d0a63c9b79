package com.belvetec.ang.feature.routing

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityRoutingSettingsBinding
import com.belvetec.ang.feature.appSetting.SettingsViewModel
import com.belvetec.ang.feature.base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator

/** The routing rule lists, one tab each: proxied, direct and blocked. */
class RoutingSettingsActivity : BaseActivity() {
    private val binding by lazy { ActivityRoutingSettingsBinding.inflate(layoutInflater) }
    // Given this Application: the shared AndroidViewModelFactory keeps the first one it was handed.
    private val settingsViewModel: SettingsViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getString(R.string.drawer_routing)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The lists are saved in the settings, which mirror them into the "SETTING" store.
        settingsViewModel.startListenPreferenceChange()

        val titles = resources.getStringArray(R.array.routing_tag)
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = ROUTING_KEYS.size
            override fun createFragment(position: Int): Fragment = RoutingSettingsFragment.newInstance(ROUTING_KEYS[position])
        }
        TabLayoutMediator(binding.tablayout, binding.viewpager) { tab, position -> tab.text = titles[position] }.attach()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        val ROUTING_KEYS = listOf("pref_v2ray_routing_agent", "pref_v2ray_routing_direct", "pref_v2ray_routing_blocked")
    }
}
