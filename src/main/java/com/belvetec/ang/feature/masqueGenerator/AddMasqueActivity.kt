/*
 * Gathers the settings for a generator config from text fields and two spinners, hands button
 * presses to AddMasqueViewModel, and applies the events that view model emits back to the form.
 * Each action that needs the current form takes a snapshot from collectFormInput as a
 * MasqueGenConfig, while the uiEvent collector started in onCreate refills fields, shows endpoint
 * check results, copies to the clipboard or shows snackbars. The check-result line is reset when
 * the transport changes, when a new endpoint arrives and whenever the form is repopulated. Spinner
 * entries map by position to string arrays that are loaded lazily from resources.
 */
package com.belvetec.ang.feature.masqueGenerator

import com.belvetec.ang.feature.laninfo.DialogButtonListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.data.Cdn
import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.databinding.ActivityAddMasqueBinding
import com.belvetec.ang.databinding.GfwLicenseDialogBinding
import com.belvetec.ang.domain.AlpnEcho
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.ipScanner.DialogClickHandler
import com.belvetec.ang.feature.ipScanner.IpScannerActivity
import com.belvetec.ang.feature.masqueGenerator.model.MasqueCheckTone
import com.belvetec.ang.feature.masqueGenerator.model.MasqueGeneratorUiEvent
import com.belvetec.ang.util.fmt.MasqueFmt
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt-injected screen whose view model is obtained through the viewModels delegate.
 */
@AndroidEntryPoint
class AddMasqueActivity : Hilt_AddMasqueActivity() {
    /**
     * Scoped to this activity through the viewModels delegate, so it outlives configuration
     * changes while the views are rebuilt.
     */
    private val viewModel: AddMasqueViewModel by viewModels()

    /**
     * Assigned in onCreate before any listener or collector runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityAddMasqueBinding

    /** The `masque_transport` choices, in spinner order. */
    private val transports: Array<String> by (lazy(AddMasqueValueSupplier(this, 0)) as Lazy<Array<String>>)

    /** The `masque_gen_allow_insecure` choices, in spinner order. */
    private val insecureValues: Array<String> by (lazy(AddMasqueValueSupplier(this, 1)) as Lazy<Array<String>>)

    /**
     * Order matters: the binding must exist before listeners are attached. The transport listener
     * is set before populateForm, so the noise section follows the default transport once the
     * spinner reports its selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMasqueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.title_create_new_masque)

        binding.spMasqueGenTransport.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes transports, so spinner entries must line up with the
                // masque_transport array; an entry whose value is "h3" shows the noise layout, and
                // any other value hides it.
                binding.lMasqueGenNoise.visibility = if (transports[position] == "h3") View.VISIBLE else View.GONE
                resetCheckResult() // transport changed -> the old check no longer applies
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        // Starts from a default MasqueGenConfig, which also puts the check line in its idle state.
        populateForm(MasqueGenConfig())

        // Each button gets its own AddMasqueClickListener holding this activity and a distinct
        // index from 0 to 7.
        binding.buttonMasqueClear.setOnClickListener(AddMasqueClickListener(this, 0))
        binding.buttonMasquePaste.setOnClickListener(AddMasqueClickListener(this, 1))
        binding.buttonMasqueNewKey.setOnClickListener(AddMasqueClickListener(this, 2))
        binding.buttonMasqueNewIp.setOnClickListener(AddMasqueClickListener(this, 3))
        binding.buttonMasqueCheckEndpoint.setOnClickListener(AddMasqueClickListener(this, 4))
        binding.buttonMasqueOpenScanner.setOnClickListener(AddMasqueClickListener(this, 5))
        binding.buttonMasqueAddThisConfig.setOnClickListener(AddMasqueClickListener(this, 6))
        binding.buttonMasqueExportToClip.setOnClickListener(AddMasqueClickListener(this, 7))
        // On Android TV the action bar is hidden and every action button gets the focus scale
        // animation.
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            listOf(
                binding.buttonMasqueNewIp,
                binding.buttonMasqueCheckEndpoint,
                binding.buttonMasqueOpenScanner,
                binding.buttonMasqueNewKey,
                binding.buttonMasquePaste,
                binding.buttonMasqueClear,
                binding.buttonMasqueAddThisConfig,
                binding.buttonMasqueExportToClip
            ).forEach { it.addFocusScaleAnimation() }
        }

        // The collector lives in lifecycleScope, so it runs until the activity is destroyed.
        lifecycleScope.launch {
            // Each event maps to one form action. ShowSnackbar formats its string resource with
            // formatArgs and stays 6000 ms when isLong, else 4000 ms.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is MasqueGeneratorUiEvent.PopulateForm -> populateForm(event.config)
                    is MasqueGeneratorUiEvent.ClearForm -> populateForm(MasqueGenConfig())
                    is MasqueGeneratorUiEvent.SetEndpoint -> {
                        // A new endpoint invalidates any earlier check, hence the reset after both
                        // fields are set.
                        binding.edtMasqueIp.setText(event.ip)
                        binding.edtMasquePort.setText(event.port)
                        resetCheckResult()
                    }

                    is MasqueGeneratorUiEvent.ApplyNewKey -> {
                        binding.edtMasquePrivateKey.setText(event.privateKey)
                        binding.edtMasqueLocalAddress.setText(event.localAddress)
                        if (binding.edtMasqueIp.text.isNullOrBlank()) {
                            binding.edtMasqueIp.setText(DEFAULT_EDGE_IP)
                            binding.edtMasquePort.setText(DEFAULT_EDGE_PORT)
                        }
                    }

                    is MasqueGeneratorUiEvent.SetEndpointCheck ->
                        showCheckResult(event.resId, event.tone, event.formatArgs, event.running, event.alpn)

                    is MasqueGeneratorUiEvent.CopyToClipboard -> copyToClipboard(event.configUri)
                    is MasqueGeneratorUiEvent.ShowSnackbar -> getSnackbarRoot().showSnackbar(
                        getString(event.resId, *event.formatArgs.toTypedArray()),
                        event.subtitle, event.isError, if (event.isLong) 6000L else 4000L, getSnackbarAnchor()
                    )
                }
            }
        }
    }

    /**
     * Copies every field as raw text, with no trimming or validation. Each spinner position is
     * coerced to at least 0, so an unselected spinner (position -1) maps to the first array entry.
     */
    private fun collectFormInput(): MasqueGenConfig = MasqueGenConfig(
        ip = binding.edtMasqueIp.text.toString(),
        port = binding.edtMasquePort.text.toString(),
        privateKey = binding.edtMasquePrivateKey.text.toString(),
        transport = selectedTransport(),
        localAddress = binding.edtMasqueLocalAddress.text.toString(),
        mtu = binding.edtMasqueMtu.text.toString(),
        dns = binding.edtMasqueDns.text.toString(),
        sni = binding.edtMasqueSni.text.toString(),
        allowInsecure = insecureValues[binding.spMasqueGenAllowInsecure.selectedItemPosition.coerceAtLeast(0)],
        keepalive = binding.edtMasqueKeepalive.text.toString(),
        noise = binding.edtMasqueWnoise.text.toString(),
        noiseCount = binding.edtMasqueWnoisecount.text.toString(),
        noiseDelay = binding.edtMasqueWnoisedelay.text.toString(),
        payloadSize = binding.edtMasqueWpayloadsize.text.toString(),
        remark = binding.edtMasqueRemark.text.toString()
    )

    /**
     * Inverse of collectFormInput. The transport is normalized by MasqueFmt before lookup; a value
     * missing from transports gives indexOf -1, which is coerced to 0 and selects the first entry.
     */
    internal fun populateForm(config: MasqueGenConfig) {
        resetCheckResult() // a freshly loaded endpoint has no check result yet
        binding.edtMasqueIp.setText(config.ip)
        binding.edtMasquePort.setText(config.port)
        binding.edtMasquePrivateKey.setText(config.privateKey)
        binding.spMasqueGenTransport.setSelection(
            transports.indexOf(MasqueFmt.normalizeTransport(config.transport)).coerceAtLeast(0)
        )
        binding.edtMasqueLocalAddress.setText(config.localAddress)
        binding.edtMasqueMtu.setText(config.mtu)
        binding.edtMasqueDns.setText(config.dns)
        binding.edtMasqueSni.setText(config.sni)
        // Any value other than a case-insensitive "false" becomes "true": "False" gives "false",
        // while "" or "yes" gives "true". The result is then looked up like the transport.
        val insecure = config.allowInsecure.lowercase().let { if (it == "false") "false" else "true" }
        binding.spMasqueGenAllowInsecure.setSelection(
            insecureValues.indexOf(insecure).coerceAtLeast(0)
        )
        binding.edtMasqueKeepalive.setText(config.keepalive)
        binding.edtMasqueWnoise.setText(config.noise)
        binding.edtMasqueWnoisecount.setText(config.noiseCount)
        binding.edtMasqueWnoisedelay.setText(config.noiseDelay)
        binding.edtMasqueWpayloadsize.setText(config.payloadSize)
        binding.edtMasqueRemark.setText(config.remark)
    }

    /**
     * Reuses the license dialog layout with its text replaced by the key message. No key is
     * requested here: that waits for the positive button's DialogClickHandler, and cancel goes to
     * DialogButtonListener.
     */
    private fun showKeyConsentDialog() {
        val dialogBinding = GfwLicenseDialogBinding.inflate(layoutInflater)
        dialogBinding.textViewLicenseAgreement.text = getString(R.string.masque_key_dialog_message)

        AlertDialog.Builder(this)
            .setTitle(R.string.warp_gen_consent_title)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.warp_gen_agree, DialogClickHandler(this, 1))
            .setNegativeButton(R.string.btn_cancel, DialogButtonListener(7))
            .show()
    }

    /**
     * Only the first clip item is read. A missing clip, an empty clip or an item without text
     * yields an empty string instead of null.
     */
    private fun readClipboardText(): String {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).text?.toString().orEmpty()
    }

    /** The transport currently selected in the spinner. */
    private fun selectedTransport(): String = transports[binding.spMasqueGenTransport.selectedItemPosition.coerceAtLeast(0)]

    /** Resets the endpoint check line to its neutral idle state. */
    internal fun resetCheckResult() = showCheckResult(R.string.masque_gen_check_idle, MasqueCheckTone.NEUTRAL)

    /** Renders the endpoint check line colored by its tone, optionally followed by the ALPN echo. */
    internal fun showCheckResult(
        resId: Int,
        tone: MasqueCheckTone,
        formatArgs: List<Any> = emptyList(),
        running: Boolean = false,
        alpn: AlpnEcho? = null
    ) {
        // The base text is the resource formatted with formatArgs; when alpn is given, its label
        // is appended after " · ".
        val base = getString(resId, *formatArgs.toTypedArray())
        binding.tvMasqueCheckResult.text = if (alpn == null) base
        else "$base · ${alpnLabel(alpn)}"
        // The text color comes from toneColor, e.g. BAD resolves R.color.red for the current
        // theme.
        binding.tvMasqueCheckResult.setTextColor(ContextCompat.getColor(this, toneColor(tone)))
        // Dim the button while the check runs.
        binding.buttonMasqueCheckEndpoint.alpha = if (running) 0.5f else 1f
    }

    /** Describes the ALPN echo: unreadable, none, or the echoed name. */
    private fun alpnLabel(alpn: AlpnEcho): String = when {
        // The order of checks matters: an echo that is not known shows the unreadable text even if
        // its name is empty, and only a known echo with an empty name shows none.
        !alpn.known -> getString(R.string.masque_gen_check_alpn_unreadable)
        alpn.name.isEmpty() -> getString(R.string.masque_gen_check_alpn_none)
        else -> getString(R.string.masque_gen_check_alpn_name, alpn.name)
    }

    /**
     * The when has no else branch, so a new MasqueCheckTone value fails to compile until it gets a
     * color here.
     */
    @ColorRes
    private fun toneColor(tone: MasqueCheckTone): Int = when (tone) {
        MasqueCheckTone.GOOD -> R.color.green_600
        MasqueCheckTone.WARN -> R.color.ip_status_other_cert
        MasqueCheckTone.BAD -> R.color.red
        MasqueCheckTone.NEUTRAL -> R.color.color_secondary
    }

    /**
     * Any exception from the clipboard service or setPrimaryClip is caught and shown as an error
     * snackbar rather than crashing; both outcomes show for 6000 ms.
     */
    private fun copyToClipboard(text: String) {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
            getSnackbarRoot().showSnackbar(
                getString(R.string.warp_gen_copied_to_clipboard),
                durationMs = 6000L, anchorView = getSnackbarAnchor()
            )
        } catch (e: Exception) {
            getSnackbarRoot().showSnackbar(
                getString(R.string.err_warp_gen_clipboard),
                isError = true, durationMs = 6000L, anchorView = getSnackbarAnchor()
            )
        }
    }

    /**
     * The container to show the snackbar in: on Android TV the form container
     * if present, otherwise the activity root. On mobile, the root.
     */
    internal fun getSnackbarRoot(): android.view.View {
        return if (isAndroidTV(this)) {
            // findViewById returns null when the current layout has no formContainer, and the
            // elvis operator then falls back to the root.
            findViewById(R.id.formContainer) ?: binding.root
        } else {
            binding.root
        }
    }

    /**
     * The view the snackbar should anchor above so it doesn't cover the action buttons.
     * On mobile, this is the footer. On Android TV, null.
     */
    internal fun getSnackbarAnchor(): android.view.View? {
        return if (isAndroidTV(this)) null else binding.footLayout
    }

    /**
     * Static entry points that take the activity explicitly; being inside the class, they can
     * reach private members such as viewModel and readClipboardText.
     */
    companion object {
        @JvmStatic
        fun onFirstButtonClick(activity: AddMasqueActivity, view: View) = activity.viewModel.onClearClicked()

        /**
         * Clipboard text is read on the UI side and passed as a plain string, so the view model
         * gets no clipboard access.
         */
        @JvmStatic
        fun onSecondButtonClick(activity: AddMasqueActivity, view: View) =
            activity.viewModel.onPasteClicked(activity.readClipboardText())

        @JvmStatic
        fun onThirdButtonClick(activity: AddMasqueActivity, view: View) = activity.showKeyConsentDialog()

        /**
         * Passes the transport currently selected, so the view model can choose an endpoint for
         * that transport.
         */
        @JvmStatic
        fun onFourthButtonClick(activity: AddMasqueActivity, view: View) =
            activity.viewModel.onNewEndpointClicked(activity.selectedTransport())

        /**
         * Each check sends a fresh snapshot of the whole form, not state cached from earlier
         * edits.
         */
        @JvmStatic
        fun onFifthButtonClick(activity: AddMasqueActivity, view: View) =
            activity.viewModel.onCheckEndpointClicked(activity.collectFormInput())

        /**
         * Opens the scanner preset to Cdn.MASQUE through startActivity, so nothing comes back to
         * this form through this call.
         */
        @JvmStatic
        fun onSixthButtonClick(activity: AddMasqueActivity, view: View) =
            activity.startActivity(IpScannerActivity.intent(activity, Cdn.MASQUE))

        /**
         * Add and export both send the same form snapshot and differ only in the view model method
         * they call.
         */
        @JvmStatic
        fun onSeventhButtonClick(activity: AddMasqueActivity, view: View) =
            activity.viewModel.onAddToConfigClicked(activity.collectFormInput())

        @JvmStatic
        fun onEighthButtonClick(activity: AddMasqueActivity, view: View) =
            activity.viewModel.onExportClicked(activity.collectFormInput())

        /** The consent dialog's agree button. */
        @JvmStatic
        fun onDialogButtonClick(activity: AddMasqueActivity, dialog: DialogInterface, which: Int) =
            activity.viewModel.onNewMasqueKey()

        /** The consent dialog's cancel button. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /**
         * Each call reads the string array from resources again; positions in this array are the
         * spinner positions used by populateForm and collectFormInput.
         */
        @JvmStatic
        fun supplyFirstValue(activity: AddMasqueActivity): Array<String> =
            activity.resources.getStringArray(R.array.masque_transport)

        @JvmStatic
        fun supplySecondValue(activity: AddMasqueActivity): Array<String> =
            activity.resources.getStringArray(R.array.masque_gen_allow_insecure)

        // Endpoint filled in when a new key is applied while the IP field is empty.
        private const val DEFAULT_EDGE_IP = "162.159.198.1"
        /**
         * Both defaults are kept as strings because the IP and port fields hold text.
         */
        private const val DEFAULT_EDGE_PORT = "443"
    }
}
