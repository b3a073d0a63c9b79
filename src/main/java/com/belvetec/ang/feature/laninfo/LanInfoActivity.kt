/*
 * Wires up the network-tool screen. Each button passes its index to a click listener. Results and
 * state come from LanInfoViewModel flows. A single result bottom sheet is reused while it stays
 * open. The four flows are collected only while the activity is started, and isLoading drives both
 * the busy flag and the loading overlay. Host and port are read, trimmed, from their two fields
 * whenever they are asked for.
 */
package com.belvetec.ang.feature.laninfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityLanInfoBinding
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.util.SafeAppCompatEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Network tools: device, public and VPN IP, DNS lookup, ping, TCP and HTTP checks and geo-IP of the
 * host (and port) typed in. Results open in a [LanInfoResultBottomSheet], which later results update.
 */
@AndroidEntryPoint
class LanInfoActivity : Hilt_LanInfoActivity() {
    companion object {
        /**
         * Static bridges that let listener classes read the activity's host field and put a tapped
         * IP into it.
         */
        @JvmStatic
        fun getTargetHost(activity: LanInfoActivity): String = activity.targetHost()

        /** An IP tapped in the result sheet becomes the host to probe. */
        @JvmStatic
        fun handleInput(activity: LanInfoActivity, ip: String): Any {
            activity.binding.editIpDomain.setText(ip)
            return Unit
        }
    }

    val viewModel: LanInfoViewModel by viewModels()
    lateinit var binding: ActivityLanInfoBinding

    /** True while an operation runs; back presses are ignored meanwhile. */
    @JvmField
    var busy: Boolean = false

    /**
     * Non-null only while a sheet is showing; onDismissed resets it, so the next result opens a
     * fresh sheet.
     */
    private var resultSheet: LanInfoResultBottomSheet? = null

    /**
     * Surrounding spaces are dropped; an empty field gives an empty string.
     */
    fun targetHost(): String = binding.editIpDomain.text.toString().trim()

    fun targetPort(): String = binding.editPort.text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.title_lan_info)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each button's listener gets its position in this list as the action, e.g. btnDirectIp 0,
        // btnTcp 5 and btnLanIp 10, so reordering the list changes which action a button runs.
        listOf(binding.btnDirectIp, binding.btnVpnIp, binding.btnDns, binding.btnDnsOverVpn, binding.btnPing, binding.btnTcp,
            binding.btnHttp, binding.btnHttpOverVpn, binding.btnIpApi, binding.btnIpApiOverVpn, binding.btnLanIp)
            .forEachIndexed { action, view -> view.setOnClickListener(ActionClickListener(this, action)) }
        // Long-click indexes count within this shorter list, so btnHttp is 2 here though its click
        // action is 6.
        listOf(binding.btnDirectIp, binding.btnVpnIp, binding.btnHttp, binding.btnHttpOverVpn, binding.btnIpApi, binding.btnIpApiOverVpn)
            .forEachIndexed { which, view -> view.setOnLongClickListener(LanInfoLongClickListener(this, which)) }
        // The callback is registered with this activity as owner, so it is removed when the
        // activity is destroyed.
        @Suppress("UNCHECKED_CAST")
        onBackPressedDispatcher.addCallback(this, onBackPressed = LanInfoBackCallback(this, 1) as OnBackPressedCallback.() -> Unit)

        lifecycleScope.launch {
            // Collectors run only between start and stop and are relaunched on each restart. Each
            // flow gets its own child coroutine, so a collector that never finishes cannot hold up
            // the others.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.resultText.collect { showResult(it) } }
                launch {
                    viewModel.isLoading.collect {
                        busy = it
                        binding.loadingOverlay.visibility = if (it) View.VISIBLE else View.GONE
                    }
                }
                // snackbarContainer is nullable, so layouts without it show the snackbar on
                // rootLayout.
                launch { viewModel.statusMessage.collect { (binding.snackbarContainer ?: binding.rootLayout).showSnackbar(it, isError = true) } }
                launch { viewModel.fieldError.collect { showFieldError(it) } }
            }
        }
    }

    private fun showResult(event: LanInfoViewModel.ResultEvent) {
        val open = resultSheet
        // An open sheet is updated in place rather than stacking a second one.
        if (open != null) {
            open.updateText(event.text, event.showLongPressHint)
            return
        }
        val sheet = LanInfoResultBottomSheet.newInstance(event.text, event.showLongPressHint) { ip ->
            @Suppress("UNCHECKED_CAST")
            (LanInfoBackCallback(this, 0) as (String) -> Any).invoke(ip)
        }
        sheet.onDismissed = { resultSheet = null }
        resultSheet = sheet
        sheet.show(supportFragmentManager, "lan_info_result")
    }

    private fun showFieldError(error: LanInfoViewModel.FieldError) {
        binding.tvFieldError.text = when (error) {
            LanInfoViewModel.FieldError.Host -> getString(R.string.lan_info_enter_host)
            LanInfoViewModel.FieldError.Port -> getString(R.string.lan_info_enter_port)
            // None clears the text, and the next line hides the view.
            LanInfoViewModel.FieldError.None -> ""
        }
        binding.tvFieldError.visibility = if (error == LanInfoViewModel.FieldError.None) View.GONE else View.VISIBLE
    }

    /** Asks for the URL to fetch in full, starting from [url]; [vpn] fetches it over the VPN. */
    fun showFetchUrlDialog(url: String, vpn: Boolean) {
        // The text field starts with url; the OK listener receives the field itself and vpn, while
        // Cancel only closes the dialog.
        val edit = SafeAppCompatEditText(this).apply { setText(url) }
        AlertDialog.Builder(this)
            .setTitle(R.string.lan_info_fetch_url)
            .setView(edit)
            .setPositiveButton(android.R.string.ok, FetchUrlDialogListener(this, edit, vpn))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
