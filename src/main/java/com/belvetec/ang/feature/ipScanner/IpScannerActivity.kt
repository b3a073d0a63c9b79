/*
 * Runs a CDN IP scan screen: the user picks a provider, an optional MASQUE carrier and noise mode,
 * a port, certificate and SNI settings, then starts or stops a scan held by IpScannerViewModel.
 * The view model's events and UI state are collected while the activity is started and drawn into
 * a result list, a progress bar and a status card. Each spinner selection is pushed into its
 * IspSpinnerAdapter, then updateCustomFieldState and updateSniFieldState show, hide or dim fields
 * by provider kind. Companion functions take the activity as a parameter and reach its private
 * members, which lets the listener objects built in onCreate trigger its actions. Results are
 * saved on every stop, and a restored result set starts with the config collapsed.
 */
package com.belvetec.ang.feature.ipScanner

import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetec.ang.R
import com.belvetec.ang.data.Cdn
import com.belvetec.ang.databinding.ActivityIpScannerBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.ipScanner.model.IpScannerEvent
import com.belvetec.ang.feature.ipScanner.model.IpScannerUiState
import com.belvetec.ang.feature.update.IspSpinnerAdapter
import com.belvetec.ang.util.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IpScannerActivity : Hilt_IpScannerActivity() {
    companion object {
        /**
         * The extra holds the Cdn enum name, not its ordinal; onCreate maps the name back to an
         * ordinal.
         */
        private const val EXTRA_CDN = "ip_scanner_cdn"

        /**
         * Stores cdn.name; if the name read back matches no Cdn entry, onCreate falls back to the
         * view model's default provider index.
         */
        fun intent(context: Context, cdn: Cdn): Intent =
            Intent(context, IpScannerActivity::class.java).putExtra(EXTRA_CDN, cdn.name)

        // What IpScannerClickListener and IpScannerValueSupplier forward to.
        @JvmStatic fun expandConfig(activity: IpScannerActivity, view: View) = activity.setConfigCollapsed(false)
        @JvmStatic fun collapseConfig(activity: IpScannerActivity, view: View) = activity.setConfigCollapsed(true)
        @JvmStatic fun onScanButtonClick(activity: IpScannerActivity, view: View) = activity.onScanClicked()
        @JvmStatic fun copyAll(activity: IpScannerActivity, view: View) = activity.viewModel.copyAll()
        @JvmStatic fun copyTop16(activity: IpScannerActivity, view: View) = activity.viewModel.copyTop16()
        @JvmStatic fun copyMatch(activity: IpScannerActivity, view: View) = activity.viewModel.copyMatch()
        @JvmStatic fun copyJson(activity: IpScannerActivity, view: View) = activity.viewModel.copyJson()
        @JvmStatic fun clearResults(activity: IpScannerActivity, view: View) = activity.viewModel.clearResults()
        @JvmStatic fun sortResults(activity: IpScannerActivity, view: View) = activity.viewModel.sortResults()
        @JvmStatic fun onDialogButtonClick(activity: IpScannerActivity, dialog: DialogInterface, position: Int) = activity.startScan()
        /**
         * Each of these three builds a new IspSpinnerAdapter over the view model's current list,
         * so it needs an attached activity and a usable viewModel.
         */
        @JvmStatic fun createProviderAdapter(activity: IpScannerActivity) = IspSpinnerAdapter(activity, activity.viewModel.getProviderDisplayNames())
        @JvmStatic fun createCarrierAdapter(activity: IpScannerActivity) = IspSpinnerAdapter(activity, activity.viewModel.getMasqueCarriers())
        @JvmStatic fun createNoiseAdapter(activity: IpScannerActivity) = IspSpinnerAdapter(activity, activity.viewModel.getMasqueNoiseModes())
    }

    private lateinit var binding: ActivityIpScannerBinding
    private val viewModel: IpScannerViewModel by viewModels()
    /**
     * A tapped result copies its IP to the clipboard and confirms with a snackbar, anchored to the
     * scan button except on TV.
     */
    private val adapter = IpScanResultAdapter { item ->
        Utils.setClipboard(this, item.ip)
        binding.layoutScrollContent.showSnackbar(
            getString(R.string.ip_scanner_ip_copied),
            anchorView = if (isAndroidTV()) null else binding.btnScan
        )
    }
    /**
     * The supplier is cast to a function type for lazy; each adapter is created on first access,
     * which happens in onCreate when it is assigned to its spinner.
     */
    @Suppress("UNCHECKED_CAST")
    private val providerAdapter by lazy(IpScannerValueSupplier(this, 0) as () -> IspSpinnerAdapter)
    @Suppress("UNCHECKED_CAST")
    private val carrierAdapter by lazy(IpScannerValueSupplier(this, 1) as () -> IspSpinnerAdapter)
    @Suppress("UNCHECKED_CAST")
    private val noiseAdapter by lazy(IpScannerValueSupplier(this, 2) as () -> IspSpinnerAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIpScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.title_cdn_ip_scanner)
        binding.rvResults.layoutManager =
            if (isAndroidTV()) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        binding.rvResults.adapter = adapter
        // On TV the action bar is hidden and the buttons get a focus scale animation.
        if (isAndroidTV()) supportActionBar?.hide()

        if (isAndroidTV()) {
            listOf(
                binding.btnCopyGreen,
                binding.btnCopyTop16,
                binding.btnCopyAll,
                binding.btnSort,
                binding.btnCopyJson,
                binding.btnClear,
                binding.btnScan
            ).forEach { it.addFocusScaleAnimation() }
        }

        // The matched Cdn ordinal is used directly as the provider spinner position; a missing
        // extra or an unknown name gives getDefaultProviderIndex instead.
        val initialCdn = intent.getStringExtra(EXTRA_CDN)
            ?.let { name -> Cdn.entries.firstOrNull { it.name == name }?.ordinal }
            ?: viewModel.getDefaultProviderIndex()
        binding.spProvider.adapter = providerAdapter
        // Both the spinner and the adapter get the position, since the adapter keeps its own
        // highlighted position separate from the spinner's selection.
        binding.spProvider.setSelection(initialCdn)
        providerAdapter.setSelectedPosition(initialCdn)
        binding.spMasqueCarrier.adapter = carrierAdapter
        // Only the adapter is set here; the carrier spinner keeps its default first position.
        carrierAdapter.setSelectedPosition(0)
        binding.spMasqueCarrier.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // usesNoise depends on the carrier, so a carrier change must refresh the field
                // visibility as well as the highlight.
                carrierAdapter.setSelectedPosition(position)
                updateCustomFieldState()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.spMasqueNoise.adapter = noiseAdapter
        // The noise default is set before the listener is attached, so this setSelection does not
        // pass through it; the adapter is synced by hand on the next line.
        binding.spMasqueNoise.setSelection(viewModel.getDefaultMasqueNoiseIndex())
        noiseAdapter.setSelectedPosition(viewModel.getDefaultMasqueNoiseIndex())
        binding.spMasqueNoise.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                noiseAdapter.setSelectedPosition(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // The provider listener is attached only after this, so the first port default is applied
        // here by hand. The Spinner may still report its selection once laid out, and again after
        // each highlight change; a report of the provider the port already follows keeps the text,
        // and after a restore the first report keeps the restored port text and only sets the hint.
        applyPortDefault(initialCdn)
        // portProvider holds the provider whose default the port text was last filled from; null
        // after a restore means the port text came from saved state and must not be overwritten on
        // the first report.
        var portProvider = if (savedInstanceState == null) initialCdn else null

        // Runs once before the provider listener exists, so the fields match initialCdn even
        // before the Spinner reports a selection.
        updateCustomFieldState()
        binding.spProvider.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Example: a fresh start with initialCdn 2 sets portProvider 2, so a first report of 2
            // keeps the text; the user then picks 3 and applyPortDefault(3) replaces any typed
            // port. After a restore the first report only sets the hint, then portProvider becomes
            // that position.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                providerAdapter.setSelectedPosition(position)
                if (portProvider == null) binding.etScanPort.hint = viewModel.defaultPort(position)
                else if (position != portProvider) applyPortDefault(position)
                portProvider = position
                updateCustomFieldState()
                // SNI and certificate state depend on the provider kind, so they are refreshed on
                // every provider change.
                updateSniFieldState()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        // The summary bar gets index 0 and the header 1; the buttons below take 2 upward in list
        // order, so btnScan is 2 and btnSort is 8.
        binding.layoutConfigSummary.setOnClickListener(IpScannerClickListener(this, 0))
        binding.layoutConfigHeader.setOnClickListener(IpScannerClickListener(this, 1))
        // A restored result set opens collapsed.
        if (viewModel.hasSavedResult) setConfigCollapsed(true)

        listOf(binding.btnScan, binding.btnCopyAll, binding.btnCopyTop16, binding.btnCopyGreen, binding.btnCopyJson, binding.btnClear, binding.btnSort)
            .forEachIndexed { i, button -> button.setOnClickListener(IpScannerClickListener(this, i + 2)) }
        // The certificate switch decides whether the SNI field is enabled.
        binding.swCert.setOnCheckedChangeListener { _, _ -> updateSniFieldState() }
        updateSniFieldState()

        observeViewModel()
    }

    /** Renders the view model's state while the activity is at least started. */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors stop when the activity drops below STARTED and restart on the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events get their own child coroutine because each collect suspends, and the
                // uiState collect below would otherwise never start.
                launch { viewModel.events.collect { onEvent(it) } }
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    /** Shows the view model's messages; cleared results open the config card again. */
    private fun onEvent(event: IpScannerEvent) {
        // ScanStarted and ResultsRestored need no UI action here; only messages and cleared
        // results change the screen.
        when (event) {
            is IpScannerEvent.Message -> binding.layoutScrollContent.showSnackbar(event.text, isError = event.isError)
            IpScannerEvent.ResultsCleared -> setConfigCollapsed(false)
            IpScannerEvent.ScanStarted, IpScannerEvent.ResultsRestored -> Unit
        }
    }

    /**
     * Puts the provider's default port into the port field, both as hint and as text.
     */
    private fun applyPortDefault(providerIndex: Int) {
        // Overwrites whatever port the user typed, so callers only use it when the provider really
        // changed or on first setup.
        val defaultPort = viewModel.defaultPort(providerIndex)
        binding.etScanPort.hint = defaultPort
        binding.etScanPort.setText(defaultPort)
    }

    /** Saves the current results when the screen stops. */
    override fun onStop() {
        // Called on every stop, including configuration changes, before the superclass stops the
        // activity.
        viewModel.saveResults()
        super.onStop()
    }

    /**
     * Builds the one-line provider + port + cert summary shown while collapsed.
     */
    private fun configSummaryText(): String {
        val providerIndex = selectedProviderIndex()
        // MASQUE always counts as certificate on, whatever the switch says, matching
        // updateSniFieldState, which disables the switch for MASQUE.
        val certLabel = if (binding.swCert.isChecked || viewModel.isMasqueProvider(providerIndex)) {
            getString(R.string.ip_scanner_cert_on)
        } else {
            getString(R.string.ip_scanner_cert_off)
        }
        // The SNI is trimmed and lowercased; an empty field falls back to the provider's default
        // SNI.
        val sniValue = binding.etSni.text.toString().trim().lowercase()
            .ifEmpty { viewModel.defaultSni(providerIndex) }
        // coerceAtLeast(0) turns Spinner.INVALID_POSITION (-1) into the first entry.
        val noise = viewModel.getMasqueNoiseModes()[
            binding.spMasqueNoise.selectedItemPosition.coerceAtLeast(0)
        ]
        val port = binding.etScanPort.text.toString().trim()
            .ifEmpty { viewModel.defaultPort(providerIndex) }
        // WireGuard shows only label, port and noise, for example "<label> · :<port> · <noise>",
        // with no certificate or SNI.
        if (viewModel.isWireGuardProvider(providerIndex)) {
            return "${viewModel.providerLabel(providerIndex)} · :${port} · $noise"
        }
        val carrierPart = if (viewModel.isMasqueProvider(providerIndex)) {
            val carrier = viewModel.getMasqueCarriers()[
                binding.spMasqueCarrier.selectedItemPosition.coerceAtLeast(0)
            ]
            when (carrier) {
                // The noise mode is only listed for h3.
                "h3" -> " · $carrier · $noise"
                else -> " · $carrier"
            }
        } else ""
        // The port is listed only for providers that use one; a MASQUE h3 provider with a port
        // gives "<label> · h3 · <noise> · :<port> · <cert> · <sni>".
        val portPart = if (viewModel.usesPort(providerIndex)) " · :${port}" else ""
        return "${viewModel.providerLabel(providerIndex)}$carrierPart$portPart · $certLabel · $sniValue"
    }

    /**
     * Swaps between the full config card and the compact summary bar, animated with an
     * [AutoTransition]; collapsing refreshes the summary text from the current
     * spinner/field values first. Does nothing on TV.
     */
    private fun setConfigCollapsed(collapsed: Boolean) {
        // On TV the config is never collapsed, so the summary, header and card keep their inflated
        // visibility.
        if (isAndroidTV()) return
        // The delayed transition must begin before the visibility changes below so that they are
        // animated.
        TransitionManager.beginDelayedTransition(binding.layoutScrollContent as ViewGroup, AutoTransition())
        // The summary text is rebuilt only when collapsing; while expanded it may be stale but is
        // hidden.
        if (collapsed) binding.tvConfigSummary.text = configSummaryText()
        binding.layoutConfigSummary.visibility = if (collapsed) View.VISIBLE else View.GONE
        binding.layoutConfigHeader.visibility = if (collapsed) View.GONE else View.VISIBLE
        binding.layoutConfigCard.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    private fun selectedProviderIndex(): Int = binding.spProvider.selectedItemPosition

    private fun selectedCarrier(): String =
        viewModel.getMasqueCarriers().getOrNull(binding.spMasqueCarrier.selectedItemPosition) ?: "h2"

    /**
     * The scan button toggles: a running scan is stopped; if a VPN is running the user must
     * confirm first, and the dialog's positive button leads to startScan; otherwise the scan
     * starts at once.
     */
    private fun onScanClicked() {
        when {
            viewModel.isScanning -> viewModel.stopScan()
            viewModel.isVpnRunning -> AlertDialog.Builder(this)
                .setMessage(R.string.ip_scanner_vpn_running)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.ip_scanner_start_anyway, DialogClickHandler(this, 0))
                .show()
            else -> startScan()
        }
    }

    private fun startScan() {
        // Field texts are passed raw, trimming and parsing are left to the view model; carrier and
        // noise positions are clamped to 0, the provider position is not.
        viewModel.startScan(
            providerIndex = selectedProviderIndex(),
            customCidrInput = binding.etCustom.text.toString(),
            useCert = binding.swCert.isChecked,
            sniInput = binding.etSni.text.toString(),
            carrierIndex = binding.spMasqueCarrier.selectedItemPosition.coerceAtLeast(0),
            noiseModeIndex = binding.spMasqueNoise.selectedItemPosition.coerceAtLeast(0),
            portInput = binding.etScanPort.text.toString(),
            configTexts = binding.etScanConfig.text.toString(),
        )
    }

    /**
     * Renders an immutable [IpScannerUiState].
     */
    private fun render(state: IpScannerUiState) {
        if (state.isScanning) {
            binding.btnScan.text = getString(R.string.stop)
            binding.btnScan.setBackgroundResource(R.drawable.bg_btn_outline_danger)
            binding.btnScan.setTextColor(ContextCompat.getColor(this, R.color.colorButton))
            binding.statusDot.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))
        } else {
            binding.btnScan.text = getString(R.string.ip_scanner_start)
            binding.btnScan.setBackgroundResource(R.drawable.bg_card_button_ripple)
            binding.btnScan.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            binding.statusDot.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green_600))
        }

        // A maxProgress of 0 keeps the previous max, so the bar and the percent below are not
        // reset while no total is known.
        binding.pbScan.max = if (state.maxProgress > 0) state.maxProgress else binding.pbScan.max
        binding.pbScan.progress = state.progress
        // Multiplying before dividing keeps integer precision: progress 50 of max 200 gives 5000 /
        // 200 = 25; a max of 0 gives 0 rather than a division by zero.
        val percent = if (binding.pbScan.max > 0) state.progress * 100 / binding.pbScan.max else 0
        binding.tvScanPercent.text = getString(R.string.ip_scanner_percent, percent)
        binding.tvStatus.text = state.statusText
        binding.tvStatusCount.text = state.statusCountText
        // The sampling note is only set off TV.
        if (!isAndroidTV()) {
            binding.tvSamplingNote.text = state.samplingNote
        }

        // Export rows show once there are results; on TV they are always shown.
        val exportVisibility = when {
            state.showResults -> View.VISIBLE
            isAndroidTV() -> View.VISIBLE
            else -> View.GONE
        }
        binding.sectionExport.visibility = exportVisibility
        binding.layoutExportRow1.visibility = exportVisibility
        binding.layoutExportRow2.visibility = exportVisibility
        // The "Scan status" section follows showResults.
        val scanDetailsVisibility = if (state.showResults) View.VISIBLE else View.GONE
        binding.tvSectionStatus.visibility = scanDetailsVisibility
        binding.layoutStatusCard.visibility = scanDetailsVisibility

        // Header and list card are toggled together; they are hidden at once when empty
        // and updated again once the list has been submitted.
        val resultsVisible = state.showResults && state.results.isNotEmpty()
        // Hiding happens at once, but showing waits for the submitList callback so the header and
        // card do not appear before the new rows are in the list.
        if (!resultsVisible) {
            binding.layoutResultsHeader.visibility = View.GONE
            binding.layoutResultsCard.visibility = View.GONE
        }
        adapter.submitList(state.results) {
            binding.layoutResultsHeader.visibility = if (resultsVisible) View.VISIBLE else View.GONE
            binding.layoutResultsCard.visibility = if (resultsVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Visibility depends on the provider kind, and the noise row also on the carrier; the nullable
     * bindings are views present only in some layout variants, so they are skipped where absent.
     */
    private fun updateCustomFieldState() {
        val providerIndex = selectedProviderIndex()
        val isCustom = viewModel.isCustomProvider(providerIndex)
        val isMasque = viewModel.isMasqueProvider(providerIndex)
        val isWireGuard = viewModel.isWireGuardProvider(providerIndex)

        binding.layoutMasqueCarrier.visibility = if (isMasque) View.VISIBLE else View.GONE
        binding.layoutMasqueNoise.visibility = if (viewModel.usesNoise(providerIndex, binding.spMasqueCarrier.selectedItemPosition.coerceAtLeast(0))) View.VISIBLE else View.GONE
        binding.layoutScanPort.visibility = if (viewModel.usesPort(providerIndex)) View.VISIBLE else View.GONE
        binding.layoutScanConfig.visibility = if (isWireGuard) View.VISIBLE else View.GONE
        binding.etCustom.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.tvCustomLabel.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.separatorLine?.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.layoutCustomCell?.visibility = if (isCustom) View.VISIBLE else View.GONE
        // The extras block shows for custom, WireGuard or MASQUE providers, covering each row
        // shown inside it above.
        binding.layoutConfigExtras?.visibility = if (isCustom || isWireGuard || isMasque) View.VISIBLE else View.GONE
        binding.etSni.hint = viewModel.sniHint(providerIndex)
    }

    private fun updateSniFieldState() {
        val providerIndex = selectedProviderIndex()
        val isMasque = viewModel.isMasqueProvider(providerIndex)
        val isWireGuard = viewModel.isWireGuardProvider(providerIndex)

        // The switch is disabled and dimmed for MASQUE and WireGuard, but its checked state is
        // left as it was.
        binding.swCert.isEnabled = !isMasque && !isWireGuard
        binding.swCert.alpha = if (isMasque || isWireGuard) 0.4f else 1.0f

        // SNI is enabled when the certificate is on or the provider is MASQUE, and never for
        // WireGuard; for example, MASQUE with the switch off still enables it.
        val enableSni = (binding.swCert.isChecked || isMasque) && !isWireGuard
        binding.etSni.isEnabled = enableSni
        binding.etSni.alpha = if (enableSni) 1.0f else 0.4f
        binding.tvSniLabel.isEnabled = enableSni
        binding.tvSniLabel.alpha = if (enableSni) 1.0f else 0.4f
    }
}
