/*
 * Sets up the tunnel configuration screen by looking up its button, progress bar, text field and
 * two checkboxes, attaching click and check listeners, and then collecting the view model's
 * uiEvent flow to show loading state and messages. On TV it also hides the action bar, adds focus
 * scale animations and wires two optional link layouts. The collector runs in lifecycleScope, so
 * it stops when the activity is destroyed.
 */
package com.belvetec.ang.feature.tunnel

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belvetec.ang.R
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.main.adapter.MultiActionClickListener
import com.belvetec.ang.feature.tunnel.model.TunnelConfigUiEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TunnelConfigActivity: Hilt_TunnelConfigActivity() {
    /**
     * viewModels() keeps the same TunnelConfigViewModel instance across configuration changes of
     * this activity.
     */
    val viewModel: TunnelConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tunnel_config)

        val emsButton = findViewById<Button>(R.id.EMS_button1)
        val progressBar = findViewById<ProgressBar>(R.id.ems_progress)
        val manualInput = findViewById<EditText>(R.id.manual_EMS_repo_edittext)
        val mahsaCheckbox = findViewById<CheckBox>(R.id.mahsa_EMS_repo_checkbox)
        val manualCheckbox = findViewById<CheckBox>(R.id.manual_EMS_repo_checkbox)

        // contactBtn and telegramBtn are only looked up and given listeners on TV; on other
        // devices this code leaves them untouched.
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            if (emsButton != null) {
                emsButton.addFocusScaleAnimation()
            }
            if (mahsaCheckbox != null) {
                mahsaCheckbox.addFocusScaleAnimation()
            }
            if (manualCheckbox != null) {
                manualCheckbox.addFocusScaleAnimation()
            }

            val contactBtn: LinearLayout? = findViewById(R.id.button_contact_us)
            val telegramBtn: LinearLayout? = findViewById(R.id.button_telegram)

            if (contactBtn != null) {
                contactBtn.addFocusScaleAnimation()
                contactBtn.setOnClickListener(OpenLinkClickListener(this, 0))
            }
            if (telegramBtn != null) {
                telegramBtn.addFocusScaleAnimation()
                telegramBtn.setOnClickListener(OpenLinkClickListener(this, 1))
            }
        }

        // The initial state (mahsa on, manual off) is set before the ExclusiveCheckListener
        // instances are attached, so these assignments do not fire them.
        mahsaCheckbox.isChecked = true

        manualCheckbox.isChecked = false

        mahsaCheckbox.setOnCheckedChangeListener(
            ExclusiveCheckListener(manualCheckbox, 0)
        )

        manualCheckbox.setOnCheckedChangeListener(
            ExclusiveCheckListener(mahsaCheckbox, 1)
        )

        emsButton.setOnClickListener(
            MultiActionClickListener(
                1, mahsaCheckbox, manualCheckbox, manualInput, this
            )
        )

        // uiEvent has no replay, so events emitted while this collector is not running are never
        // shown later.
        lifecycleScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is TunnelConfigUiEvent.Loading -> {
                        // While loading, the button is disabled and its label cleared so the
                        // progress bar stands in for it; Loading(false) restores the label from
                        // R.string.ems_button_get_config.
                        progressBar.visibility = if (event.isLoading) View.VISIBLE else View.GONE
                        emsButton.isEnabled = !event.isLoading
                        emsButton.text = if (event.isLoading) "" else getString(R.string.ems_button_get_config)
                    }
                    is TunnelConfigUiEvent.ShowToast -> {
                        // On TV the snackbar goes into snackbar_container, otherwise into the
                        // window's content root; both are anchored to emsButton, and event.isLong
                        // is not used.
                        if (isAndroidTV(this@TunnelConfigActivity)) {
                            findViewById<View>(R.id.snackbar_container).showSnackbar(
                                title = event.message,
                                isError = event.isError,
                                anchorView = emsButton
                            )
                        } else {
                        findViewById<View>(android.R.id.content).showSnackbar(
                            title = event.message,
                            isError = event.isError,
                            anchorView = emsButton
                            )
                        }
                    }
                }
            }
        }
    }
}
