/*
 * Builds the About screen: it sets a version label, wires the source-code card, privacy row and
 * terms row to their destinations, and lists the fixed plugins list. onCreate picks one of two
 * renderings of that list from the TV check. Phones get inflated rows separated by thin dividers.
 * TV gets a two-column grid of focus-animated tiles that ends with one extra tile. Click lambdas
 * pass the activity to private companion handlers, which either start a local activity or hand a
 * URL to openUrl, the single place that launches an external viewer.
 */
package com.belvetec.ang.feature.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.belvetec.ang.R
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.dpToPx
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.feature.about.model.PluginInfo
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.privacy.PrivacyPolicyActivity
import com.belvetec.ang.feature.terms.TermsServiceActivity

class AboutActivity : BaseActivity() {

    /**
     * Order here is the display order in both layouts, and each repoUrl is what its row or tile
     * opens. Six entries plus the extra tile make seven TV tiles, so the last grid row holds one
     * tile and one filler.
     */
    val plugins = listOf(
        PluginInfo("Xray Core", "1.26.10", "https://repo.example/xray-core"),
        PluginInfo("Psiphon", "2026-06-21", "https://repo.example/psiphon-tunnel-core"),
        PluginInfo("MasterDNS", "2026.05.10", "https://repo.example/dns-vpn"),
        PluginInfo("GooseRelay", "1.7.1", "https://repo.example/relay-vpn"),
        PluginInfo("FlowDriver", "0.0.5", "https://repo.example/flow-driver"),
        PluginInfo("Skirk", "0.1.55", "https://repo.example/skirk")
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        supportActionBar?.title = getString(R.string.title_about)

        val githubCard = findViewById<LinearLayout>(R.id.githubCard)
        val privacyRow = findViewById<LinearLayout>(R.id.privacyRow)
        val termsRow = findViewById<LinearLayout>(R.id.termsRow)

        // On TV the whole action bar is hidden, including the title set just above.
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
        }

        // The version number is a fixed string that fills the about_version format resource.
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.about_version, "18")

        // Each handler receives this activity explicitly because the companion functions have no
        // instance of their own.
        githubCard.setOnClickListener { onGithubClick(this, it) }
        privacyRow.setOnClickListener { onPrivacyClick(this, it) }
        termsRow.setOnClickListener { onTermsClick(this, it) }

        // Show plugin tiles (Android TV) or plugin versions (mobile)
        if (isAndroidTV(this)) {
            showPluginTiles()
            // Apply TV focus animations for other elements
            privacyRow.addFocusScaleAnimation()
            termsRow.addFocusScaleAnimation()
            githubCard.addFocusScaleAnimation()
        } else {
            showPluginVersions()
        }
    }

    /** Mobile layout: all plugins as rows inside plugins_container */
    private fun showPluginVersions() {
        val container = findViewById<LinearLayout>(R.id.plugins_container)

        plugins.forEachIndexed { index, plugin ->
            val row = layoutInflater.inflate(R.layout.item_plugin_row, container, false)

            row.findViewById<TextView>(R.id.tv_plugin_name).text = plugin.name
            row.findViewById<TextView>(R.id.tv_plugin_version).text = plugin.version

            row.setOnClickListener { onPluginRowClick(this, plugin, it) }
            container.addView(row)

            // Divider between plugin rows
            if (index < plugins.lastIndex) {
                val divider = View(this).apply {
                    // The height of 1 is raw pixels, while the start inset is converted from 16dp.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    ).apply {
                        marginStart = dpToPx(16, resources)
                    }
                    setBackgroundColor(0x1F888888)
                }
                container.addView(divider)
            }
        }
    }

    /** TV layout: plugins as 2-column grid, with "Open Sources" as the last tile */
    private fun showPluginTiles() {
        val container = findViewById<LinearLayout>(R.id.plugins_container)
        val inflater = layoutInflater
        val gapDp = 9
        // The gap is converted once and reused for two things: the end margin after a row's first
        // tile, and the top margin of every row after the first.
        val gapPx = dpToPx(gapDp, resources)

        val tiles = plugins.map { plugin ->
            val tile = inflater.inflate(R.layout.item_plugin_tile, container, false)
            tile.findViewById<TextView>(R.id.tv_plugin_name).text = plugin.name
            tile.findViewById<TextView>(R.id.tv_plugin_version).text = plugin.version
            tile.setOnClickListener { onPluginTileClick(this, plugin, it) }
            tile.addFocusScaleAnimation()
            tile
        }.toMutableList()

        // Append "OSS" as the final grid tile
        val ossTile = inflater.inflate(R.layout.item_open_source_tile, container, false)
        tiles.add(ossTile)

        // chunked(2) pairs the tiles in order; seven tiles give three full rows and a final row
        // holding only the extra tile.
        tiles.chunked(2).forEachIndexed { rowIndex, rowTiles ->
            val rowLayout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                // Turning off clipping lets tiles that the focus animation scales up draw beyond
                // the row's bounds.
                clipChildren = false
                clipToPadding = false
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (rowIndex > 0) topMargin = gapPx
                }
            }
            rowTiles.forEachIndexed { i, tile ->
                if (i < 1) {
                    (tile.layoutParams as LinearLayout.LayoutParams).marginEnd = gapPx
                }
                rowLayout.addView(tile)
            }
            // A short row is padded with weight-1 Spaces filling the empty column slots; for the
            // final row, remaining is 2 - 1 = 1.
            val remaining = 2 - rowTiles.size
            repeat(remaining) {
                rowLayout.addView(Space(this), LinearLayout.LayoutParams(0, 0, 1f))
            }
            container.addView(rowLayout)
        }
    }

    /**
     * The URL is parsed and sent as ACTION_VIEW. Only ActivityNotFoundException is caught, so any
     * other exception from startActivity propagates.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app on this device can open the link; stay on the screen.
        }
    }

    companion object {

        private fun onGithubClick(context: AboutActivity, view: View) {
            context.openUrl("https://repo.example/client")
        }

        private fun onPrivacyClick(context: AboutActivity, view: View) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }

        private fun onTermsClick(context: AboutActivity, view: View) {
            context.startActivity(Intent(context, TermsServiceActivity::class.java))
        }

        /**
         * Phone rows and TV tiles both end here or in the next handler, and both open the clicked
         * plugin's repoUrl.
         */
        private fun onPluginRowClick(context: AboutActivity, plugin: PluginInfo, view: View) {
            context.openUrl(plugin.repoUrl)
        }

        private fun onPluginTileClick(context: AboutActivity, plugin: PluginInfo, view: View) {
            context.openUrl(plugin.repoUrl)
        }

    }
}
