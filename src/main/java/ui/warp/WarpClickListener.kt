/*
 * Handles clicks on the warp generator screen by an action code fixed at construction, so one
 * listener class serves every button. Most branches read form data from the activity and launch a
 * suspend call on the view model's scope. The add-config branch emits its own snackbar events.
 * Clipboard reading and the consent dialog run directly inside the click.
 */
package ui.warp

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.R
import com.belvetec.ang.data.Cdn
import com.belvetec.ang.databinding.GfwLicenseDialogBinding
import com.belvetec.ang.extension.openInBrowser
import com.belvetec.ang.feature.ipScanner.DialogClickHandler
import com.belvetec.ang.feature.ipScanner.IpScannerActivity
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent
import kotlinx.coroutines.launch

internal class WarpClickListener(private val activity: AddWarpActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Runs on the view model's scope, so the call is not tied to this view and is
                // cancelled only when the view model is cleared.
                activity.viewModel.viewModelScope.launch { activity.viewModel.clearForm() }
            }

            1 -> {
                // Paste from clipboard.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip
                // A null clip, an empty clip, or a first item with no text (for example a clip
                // holding only a URI) all become an empty string. The view model therefore always
                // receives non-null text.
                val text = if (clip != null && clip.itemCount != 0) {
                    clip.getItemAt(0).text?.toString() ?: ""
                } else {
                    ""
                }
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.pasteFromClipboard(text)
                }
            }

            2 -> {
                // Asks for consent before generating keys.
                val bindingDialog = GfwLicenseDialogBinding.inflate(activity.layoutInflater)
                // The dialog reuses the license layout, with its text replaced by the
                // key-generation message.
                bindingDialog.textViewLicenseAgreement.setText(activity.getString(R.string.warp_key_dialog_message))
                // Nothing is generated on this click; only the dialog's positive button proceeds.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.warp_gen_consent_title)
                    .setView(bindingDialog.root)
                    .setPositiveButton(R.string.warp_gen_agree, DialogClickHandler(activity, 6))
                    .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            3 -> {
                // Unlike the check, add and copy actions, no form data is read or passed here.
                activity.viewModel.viewModelScope.launch { activity.viewModel.setEndpoint() }
            }

            4 -> {
                // Check the current endpoint; ignored while a check is already running.
                val config = activity.warpConfig
                // The flag is set before launching, so a second tap that arrives before the
                // coroutine starts is still rejected. Nothing in this listener resets the flag.
                if (!activity.viewModel.busy) {
                    activity.viewModel.busy = true
                    activity.viewModel.viewModelScope.launch { activity.viewModel.checkEndpoint(config) }
                }
            }

            5 -> {
                // Open IP scanner activity.
                activity.startActivity(IpScannerActivity.intent(activity, Cdn.WIREGUARD))
            }

            6 -> {
                // Build a config URI from the form data and add it as a new config.
                val config = activity.warpConfig
                activity.viewModel.viewModelScope.launch {
                    // When buildWarpUri returns null, the coroutine ends here without emitting any
                    // snackbar from this listener.
                    val uri =
                        activity.viewModel.buildWarpUri(config) ?: return@launch
                    // Any exception from the add call is turned into a failure snackbar and
                    // returns early, so the count check below does not run.
                    val added = try {
                        activity.viewModel.addWarpConfigUseCase(uri)
                    } catch (_: Exception) {
                        activity.viewModel.events.emit(
                            WarpGeneratorUiEvent.ShowSnackbar(
                                resId = R.string.err_warp_gen_create_failed,
                                isError = true,
                                isLong = true
                            )
                        )
                        return@launch
                    }
                    // The returned count is passed as a format argument; for example, 2 produces
                    // the success message filled with 2. A count of zero or less is reported as an
                    // add failure.
                    if (added > 0) {
                        activity.viewModel.events.emit(
                            WarpGeneratorUiEvent.ShowSnackbar(
                                resId = R.string.warp_gen_config_added,
                                isLong = true,
                                formatArgs = listOf(added)
                            )
                        )
                    } else {
                        activity.viewModel.events.emit(
                            WarpGeneratorUiEvent.ShowSnackbar(
                                resId = R.string.err_warp_gen_add_failed,
                                isError = true,
                                isLong = true
                            )
                        )
                    }
                }
            }

            7 -> {
                // Form data is read at click time, before the coroutine is launched.
                val config = activity.warpConfig
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.copyWarpToClipboard(config)
                }
            }

            else -> activity.openInBrowser("https://updates.example/channel")
        }
    }

}
