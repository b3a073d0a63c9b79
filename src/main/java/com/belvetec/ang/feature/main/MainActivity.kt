package com.belvetec.ang.feature.main

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.databinding.NavToolbarBinding
import com.belvetec.ang.databinding.NavViewBinding
import com.belvetec.ang.feature.base.BaseActivity

private const val GEO_ASSETS_VERSION_KEY = "geo_assets_version"

/**
 * Private to this file, so only code here can lock on it.
 */
private val GEO_COPY_LOCK = Any()

/** The launcher: the server list of the current subscription, under a toolbar, with the drawer of tools. */
class MainActivity : BaseActivity() {
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        val toolbarBinding = NavToolbarBinding.bind(findViewById(R.id.main_toolbar))
        setSupportActionBar(toolbarBinding.toolbar)
        val navBinding = NavViewBinding.bind(findViewById(R.id.navView))
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbarBinding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navBinding.navView.setNavigationItemSelectedListener {
            drawerLayout.closeDrawers()
            true
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
    }

    companion object {
        /** The two switches of a pair exclude each other: turning one on turns the other off. */
        @JvmStatic
        fun onSwitchPairChange(first: SwitchCompat, second: SwitchCompat, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) (if (button === first) second else first).isChecked = false
        }
    }
}
