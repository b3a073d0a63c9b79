/*
 * Shows the donation configuration screen: it binds the layout's rows and buttons, gives each a
 * DonateConfigClickListener built from the activity and an integer, and reflects the view model's
 * output in the UI. Data flows one way: uiState drives the instructions panel and chevron, while
 * uiEvent triggers side effects, either opening a URL in another app or copying text to the
 * clipboard with a snackbar confirmation. Both collectors run only while the activity is at least
 * STARTED.
 */
package com.belvetec.ang.feature.donate

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvetec.ang.R
import com.belvetec.ang.extension.addFocusScaleAnimation
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.donate.model.DonateUiEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DonateConfigActivity : Hilt_DonateConfigActivity() {
    /**
     * The viewModels delegate keeps the same instance across configuration changes such as
     * rotation.
     */
    val viewModel: DonateConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donate_config)
        title = getString(R.string.title_GFW_donate_config)

        // Bind Views
        val btnToggleInfo = findViewById<LinearLayout>(R.id.btnToggleInfo)
        val imgToggleChevron = findViewById<ImageView>(R.id.imgToggleChevron)
        val txtFullInstructions = findViewById<TextView>(R.id.txtFullInstructions)
        val rowLoginByApp = findViewById<LinearLayout>(R.id.rowLoginByApp)
        val rowLoginByUserPass = findViewById<LinearLayout>(R.id.rowLoginByUserPass)
        val rowRegisterByEmail = findViewById<LinearLayout>(R.id.rowRegisterByEmail)
        val rowShareCode = findViewById<LinearLayout>(R.id.rowShareCode)
        val txtShareCodeValue = findViewById<TextView>(R.id.txtShareCodeValue)
        val btnCopyLoginLink = findViewById<View>(R.id.btnCopyLoginLink)
        val btnCopyShareCode = findViewById<View>(R.id.btnCopyShareCode)

        // On Android TV the action bar is hidden, and the copy buttons and three login/register
        // rows get a focus scale animation so remote focus is visible; btnToggleInfo and
        // rowShareCode get none.
        if (isAndroidTV(this)) {
            supportActionBar?.hide()
            btnCopyLoginLink.addFocusScaleAnimation()
            btnCopyShareCode.addFocusScaleAnimation()
            rowRegisterByEmail.addFocusScaleAnimation()
            rowLoginByUserPass.addFocusScaleAnimation()
            rowLoginByApp.addFocusScaleAnimation()
        }

        // The share code is read once from the current state value; the collector below never
        // rewrites this text, so later changes to shareCode are not shown.
        txtShareCodeValue.text = viewModel.uiState.value.shareCode

        // Listeners
        btnToggleInfo.setOnClickListener(DonateConfigClickListener(this, 0))
        rowLoginByApp.setOnClickListener(DonateConfigClickListener(this, 1))
        rowLoginByUserPass.setOnClickListener(DonateConfigClickListener(this, 2))
        rowRegisterByEmail.setOnClickListener(DonateConfigClickListener(this, 3))
        rowShareCode.setOnClickListener(DonateConfigClickListener(this, 4))
        btnCopyLoginLink.setOnClickListener(DonateConfigClickListener(this, 5))
        // This uses the same integer, 4, as rowShareCode, so the copy button and the row get
        // identically built listeners.
        btnCopyShareCode.setOnClickListener(DonateConfigClickListener(this, 4))

        // Observers
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both child collectors when the activity drops below
            // STARTED and relaunches them on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Expanded shows the full instructions and rotates the chevron 180 degrees;
                    // collapsed uses GONE so the text takes no layout space, and resets the
                    // rotation to 0.
                    viewModel.uiState.collect { state ->
                        txtFullInstructions.visibility =
                            if (state.isInstructionsExpanded) View.VISIBLE else View.GONE
                        imgToggleChevron.rotation = if (state.isInstructionsExpanded) 180f else 0f
                    }
                }

                launch {
                    viewModel.uiEvent.collect { event ->
                        when (event) {
                            is DonateUiEvent.OpenUrl -> {
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                                // A link that no installed app can handle throws
                                // ActivityNotFoundException, which is caught so the screen stays
                                // open.
                                try {
                                    startActivity(browserIntent)
                                } catch (e: ActivityNotFoundException) {
                                    // No app on this device can open the link; nothing is opened.
                                }
                            }

                            is DonateUiEvent.CopyToClipboard -> {
                                val clipboard =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The clip label is a fixed string; only event.text is the copied
                                // content.
                                val clip = ClipData.newPlainText("label", event.text)
                                clipboard.setPrimaryClip(clip)

                                // On TV the snackbar goes into snackbarContainer when the layout
                                // has one, otherwise into the content root; other devices always
                                // use the content root.
                                val rootView = if (isAndroidTV(this@DonateConfigActivity)) {
                                    findViewById<View>(R.id.snackbarContainer)
                                        ?: findViewById<View>(android.R.id.content)
                                } else {
                                    findViewById<View>(android.R.id.content)
                                }
                                // Off TV the snackbar is anchored to footerBar so it sits above
                                // the footer; TV passes no anchor.
                                val footer = if (isAndroidTV(this@DonateConfigActivity)) {
                                    null
                                } else {
                                    findViewById<View>(R.id.footerBar)
                                }
                                // The message is the string resource event.toastResId, resolved
                                // here with getString.
                                rootView.showSnackbar(getString(event.toastResId), anchorView = footer)
                            }
                        }
                    }
                }
            }
        }
    }
}
