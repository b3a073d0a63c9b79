/*
 * Applies each event from the warp generator's event flow to the activity's views: filling or
 * clearing the form, setting endpoint and key fields, showing endpoint-check status, copying to
 * the clipboard and showing snackbars. As a FlowCollector, it handles events one at a time, in
 * emission order, on the collecting coroutine. Every snackbar shown here is anchored to the
 * activity's footer layout.
 */
package ui.warp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WarpEventCollector(private val activity: AddWarpActivity) : FlowCollector<WarpGeneratorUiEvent> {
    override suspend fun emit(value: WarpGeneratorUiEvent) {
        when (value) {
            is WarpGeneratorUiEvent.PopulateForm -> {
                activity.fillForm(value.config)
            }

            is WarpGeneratorUiEvent.ClearForm -> {
                // Clearing reuses fillForm with a default-constructed WarpConfig, so the cleared
                // form shows that config's default values.
                activity.fillForm(WarpConfig())
            }

            is WarpGeneratorUiEvent.SetEndpoint -> {
                with(activity.binding) {
                    // Setting a new endpoint also resets the check display to the idle message
                    // with neutral tone and not running. This keeps an earlier check result from
                    // appearing to apply to the new address.
                    edtWarpIp2.setText(value.ip)
                    edtWarpPort2.setText(value.port)
                }
                activity.showCheckResult(
                    resId = R.string.warp_gen_check_idle,
                    tone = EndpointCheckTone.NEUTRAL,
                    formatArgs = emptyList(),
                    running = false
                )
            }

            is WarpGeneratorUiEvent.ApplyNewKey -> {
                with(activity.binding) {
                    edtWarpPublicKey2.setText(value.publicKey)
                    edtWarpPrivateKey2.setText(value.privateKey)
                    edtWarpReserved2.setText(value.reserved)
                    // The preshared key field is emptied instead of being left unchanged, so an
                    // old value is never shown beside the newly applied keys.
                    edtWarpPresharedKey2.setText("")
                    edtWarpLocalAddress2.setText(value.localAddress)
                }
            }

            is WarpGeneratorUiEvent.SetEndpointCheck -> {
                activity.showCheckResult(
                    resId = value.resId,
                    tone = value.tone,
                    formatArgs = value.formatArgs,
                    running = value.running
                )
            }

            is WarpGeneratorUiEvent.CopyToClipboard -> {
                // Any exception here, including a failed cast of the clipboard service, becomes an
                // error snackbar instead of escaping into the flow collection.
                try {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", value.configUri))
                    activity.formContainer.showSnackbar(
                        activity.getString(R.string.warp_gen_copied_to_clipboard),
                        durationMs = 6000L,
                        anchorView = activity.footLayout
                    )
                } catch (_: Exception) {
                    activity.formContainer.showSnackbar(
                        activity.getString(R.string.err_warp_gen_clipboard),
                        isError = true,
                        durationMs = 6000L,
                        anchorView = activity.footLayout
                    )
                }
            }

            is WarpGeneratorUiEvent.ShowSnackbar -> {
                // The format arguments are spread into getString, so a list holding one count
                // fills one placeholder. Long messages stay up for 6000 ms and all others for 4000
                // ms.
                activity.formContainer.showSnackbar(
                    activity.getString(value.resId, *value.formatArgs.toTypedArray()),
                    value.subtitle,
                    value.isError,
                    if (value.isLong) 6000L else 4000L,
                    activity.footLayout
                )
            }
        }
    }
}
