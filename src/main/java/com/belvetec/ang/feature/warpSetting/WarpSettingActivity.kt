/*
 * Shows an editable form of WarpConfig values and keeps it in step with a WarpSettingViewModel.
 * onCreate inflates the layout, adds TV focus effects, attaches click handlers and edit watchers,
 * then starts collecting WarpUiEvent values before it requests the saved config. The collector is
 * the only path by which the ViewModel changes the screen: it fills or empties the fields,
 * switches the card between its normal and error backgrounds, and shows snackbars. Any edit to a
 * field returns the card to its normal background, so an error border stays only until the next
 * change.
 */
package com.belvetec.ang.feature.warpSetting

import com.belvetec.ang.feature.laninfo.DialogButtonListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.warpSetting.model.WarpUiEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WarpSettingActivity : Hilt_WarpSettingActivity() {

    /**
     * Scoped to this activity, so it outlives configuration changes, but onCreate still calls
     * loadSavedConfig each time the activity is recreated.
     */
    val viewModel: WarpSettingViewModel by viewModels()

    /**
     * Snackbars show in the root layout (the form container on TV).
     */
    private val snackbarAnchor: View by (lazy(WarpSettingViewLookup(this, 8)) as Lazy<View>)

    // Card layout that holds the required Warp input fields
    private val cardLayout: LinearLayout by (lazy(WarpSettingViewLookup(this, 16)) as Lazy<LinearLayout>)

    /**
     * Each field is resolved through WarpSettingViewLookup on first read. The first such read
     * happens only after setContentView, when fieldViews is built in onCreate.
     */
    val ipField: EditText by (lazy(WarpSettingViewLookup(this, 0)) as Lazy<EditText>)
    val portField: EditText by (lazy(WarpSettingViewLookup(this, 1)) as Lazy<EditText>)
    val publicKeyField: EditText by (lazy(WarpSettingViewLookup(this, 2)) as Lazy<EditText>)
    val privateKeyField: EditText by (lazy(WarpSettingViewLookup(this, 3)) as Lazy<EditText>)
    val presharedKeyField: EditText by (lazy(WarpSettingViewLookup(this, 4)) as Lazy<EditText>)
    val localAddressField: EditText by (lazy(WarpSettingViewLookup(this, 5)) as Lazy<EditText>)
    val mtuField: EditText by (lazy(WarpSettingViewLookup(this, 7)) as Lazy<EditText>)
    val reservedField: EditText by (lazy(WarpSettingViewLookup(this, 6)) as Lazy<EditText>)
    val keepaliveField: EditText by (lazy(WarpSettingViewLookup(this, 9)) as Lazy<EditText>)
    val noiseField: EditText by (lazy(WarpSettingViewLookup(this, 10)) as Lazy<EditText>)
    val noiseCountField: EditText by (lazy(WarpSettingViewLookup(this, 11)) as Lazy<EditText>)
    val noiseDelayField: EditText by (lazy(WarpSettingViewLookup(this, 12)) as Lazy<EditText>)
    val payloadSizeField: EditText by (lazy(WarpSettingViewLookup(this, 13)) as Lazy<EditText>)
    val remarkField: EditText by (lazy(WarpSettingViewLookup(this, 14)) as Lazy<EditText>)

    /**
     * Lists all 14 input fields in one place. onCreate uses only the values, to attach a text
     * watcher to each field.
     */
    private val fieldViews: Map<String, EditText> by lazy {
        mapOf(
            "ip" to ipField,
            "port" to portField,
            "publicKey" to publicKeyField,
            "privateKey" to privateKeyField,
            "presharedKey" to presharedKeyField,
            "localAddress" to localAddressField,
            "reserved" to reservedField,
            "mtu" to mtuField,
            "keepalive" to keepaliveField,
            "noise" to noiseField,
            "noiseCount" to noiseCountField,
            "noiseDelay" to noiseDelayField,
            "payloadSize" to payloadSizeField,
            "remark" to remarkField,
        )
    }

    /**
     * Sets every field from config, one value per field. Each setText fires the watchers added in
     * onCreate, so filling or clearing the form also resets the card to bg_card.
     */
    private fun populateForm(config: WarpConfig) {
        ipField.setText(config.ip)
        portField.setText(config.port)
        publicKeyField.setText(config.publicKey)
        privateKeyField.setText(config.privateKey)
        presharedKeyField.setText(config.presharedKey)
        localAddressField.setText(config.localAddress)
        mtuField.setText(config.mtu)
        reservedField.setText(config.reserved)
        keepaliveField.setText(config.keepalive)
        noiseField.setText(config.noise)
        noiseCountField.setText(config.noiseCount)
        noiseDelayField.setText(config.noiseDelay)
        payloadSizeField.setText(config.payloadSize)
        remarkField.setText(config.remark)
    }

    /**
     * The same button IDs are looked up once in the TV branch and again further down, and this
     * lint check flags repeated lookups of that kind.
     */
    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warp_setting)
        title = getString(R.string.title_GFW_warp_setting)

        // Android TV: hide the action bar and add focus animations
        if (isAndroidTV(this)) {
            supportActionBar?.hide()

            val btnGenerate: LinearLayout = findViewById(R.id.btnWarpImport)
            val btnClear: LinearLayout = findViewById(R.id.btnWarpClear)
            val btnSave: Button = findViewById(R.id.btnWarpSave)
            val btnCreateNew: LinearLayout = findViewById(R.id.btnCreateNewWarp)
            btnGenerate.addFocusScaleAnimation()
            btnCreateNew.addFocusScaleAnimation()
            btnClear.addFocusScaleAnimation()
            btnSave.addFocusScaleAnimation()

            val btnInfo: LinearLayout = findViewById(R.id.btnWarpInfo)
            btnInfo.addFocusScaleAnimation()
            btnInfo.setOnClickListener(WarpSettingClickHandler(this, 0))

            val btnTelegram: LinearLayout = findViewById(R.id.btnWarpTelegram)
            btnTelegram.addFocusScaleAnimation()
            btnTelegram.setOnClickListener(WarpSettingClickHandler(this, 1))
        }

        // Reset card border when the user edits any field
        fieldViews.values.forEach { editText ->
            editText.doAfterTextChanged {
                cardLayout.setBackgroundResource(R.drawable.bg_card)
            }
        }

        // The create, save, clear and import buttons get their handlers on every device type. Only
        // the index passed to WarpSettingClickHandler tells these handlers apart.
        findViewById<LinearLayout>(R.id.btnCreateNewWarp).setOnClickListener(WarpSettingClickHandler(this, 2))

        // Save button: read fields and hand them to the ViewModel
        findViewById<Button>(R.id.btnWarpSave).setOnClickListener(WarpSettingClickHandler(this, 3))

        // Clear button, after a confirmation when the form holds anything
        findViewById<LinearLayout>(R.id.btnWarpClear).setOnClickListener(WarpSettingClickHandler(this, 4))

        // Import button
        findViewById<LinearLayout>(R.id.btnWarpImport).setOnClickListener(WarpSettingClickHandler(this, 5))

        // Collect UI events from ViewModel
        lifecycleScope.launch {
            // Runs for as long as lifecycleScope is active and handles events in the order they
            // are emitted.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is WarpUiEvent.PopulateForm -> populateForm(event.config)
                    is WarpUiEvent.ClearForm    -> populateForm(WarpConfig())
                    is WarpUiEvent.ShowFieldError -> {
                        // Marks the whole card as invalid, not a single field. The next text
                        // change in any field removes the mark.
                        cardLayout.setBackgroundResource(R.drawable.bg_card_error)
                    }
                    is WarpUiEvent.ClearFieldError -> {
                        cardLayout.setBackgroundResource(R.drawable.bg_card)
                    }
                    is WarpUiEvent.ShowSnackbar -> {
                        // Off TV, the snackbar is anchored to footLayout so it appears above the
                        // footer. On TV, the anchor is null. A long message stays for 6000 ms and
                        // a short one for 4000 ms.
                        snackbarAnchor.showSnackbar(
                            title  = getString(event.messageResId),
                            anchorView = if (!isAndroidTV(this@WarpSettingActivity))
                                findViewById<View>(R.id.footLayout) else null,
                            isError  = event.isError,
                            durationMs = if (event.isLong) 6000L else 4000L
                        )
                    }
                }
            }
        }

        // Kick off initial data load
        viewModel.loadSavedConfig()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_warp_setting, menu)
        // Returning true makes the inflated menu shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only warp_info is handled here. Every other item, such as the home button, falls through
        // to the base implementation.
        return when (item.itemId) {
            R.id.warp_info -> {
                showInfoDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Public, so callers outside the menu can open the dialog too. The positive button uses
     * DialogButtonListener(9).
     */
    fun showInfoDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.warp_info_title)
            .setMessage(R.string.warp_info_message)
            .setPositiveButton(R.string.btn_ok, DialogButtonListener(9))
            .create()
            .show()
    }
}
