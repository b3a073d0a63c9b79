/*
 * Draws flow values into the views of the activity it was built with, choosing the branch by kind.
 * Each value arrives as Any? and is cast, so the kind must match both the flow's element type and
 * the activity's class, or a ClassCastException is thrown. Kind 0 mirrors loading onto the button
 * and progress indicator, and kind 1 turns snackbar events into snackbars. Any other kind updates
 * the Telegram proxy single-test dialog: the state first sets input enablement, the error frame
 * and section visibility, then Running or Done fill in the result text and color.
 */
package app.youtube

import android.view.View
import app.proxy.ui.PingFormatKt.formatPingSamples
import app.proxy.ui.PingFormatKt.pingColorRes
import com.belvetec.ang.R
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.extension.showSnackbar
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.proxy.model.SingleTestState
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiEvent
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the YouTube config [YoutubeConfigUiState] (0), its [YoutubeConfigUiEvent]s (1)
 * and the Telegram proxy dialog's [SingleTestState] (2).
 */
internal class YoutubeConfigStateCollector(
    private val activity: BaseActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit = when (kind) {
        0 -> {
            val state = value as YoutubeConfigUiState
            val yt = activity as YoutubeConfigActivity
            // Disabling the button during loading keeps the screen from starting another fetch by
            // clicking until the state flips back.
            yt.btnGetConfig.isEnabled = !state.isLoading
            // While loading, the label is blanked and the progress indicator is shown in its place.
            yt.btnGetConfig.text = if (state.isLoading) "" else yt.getString(R.string.youtube_config_get_all)
            yt.progressIndicator.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        }
        1 -> {
            val event = value as YoutubeConfigUiEvent
            val yt = activity as YoutubeConfigActivity
            when (event) {
                is YoutubeConfigUiEvent.ShowSnackbar -> {
                    val msg = yt.getString(event.resId)
                    // On Android TV the snackbar is attached to rightColumn. Elsewhere it goes
                    // through the content root, anchored to footLayout.
                    if (isAndroidTV(yt)) {
                        yt.findViewById<View>(R.id.rightColumn).showSnackbar(msg, isError = event.isError)
                    } else {
                        yt.rootView.showSnackbar(msg, isError = event.isError, anchorView = yt.findViewById(R.id.footLayout))
                    }
                }
            }
        }
        else -> {
            val state = value as SingleTestState
            val dialog = (activity as TelegramProxyActivity).singleTestDialog
            // A null dialog drops the state, and this branch yields Unit so the when stays a Unit
            // expression.
            if (dialog != null) {
                val running = state is SingleTestState.Running
                dialog.binding.editProxyLink.isEnabled = !running
                dialog.binding.btnDialogTestPing.isEnabled = !running
                dialog.binding.btnDialogRealDelay.isEnabled = !running
                // The safe cast is null for every state except Invalid, so one variable drives the
                // frame, the error row and its message.
                val invalid = state as? SingleTestState.Invalid
                dialog.binding.layoutDialogInput.setBackgroundResource(
                    if (invalid != null) R.drawable.bg_dialog_round_error else R.drawable.bg_dialog_round
                )
                dialog.binding.layoutDialogInputError.visibility =
                    if (invalid != null) View.VISIBLE else View.GONE
                invalid?.let { dialog.binding.textDialogInputError.setText(it.reasonRes) }

                // The result section shows during Running and Done and is hidden for Idle and
                // Invalid.
                dialog.binding.layoutDialogResult.visibility =
                    if (running || state is SingleTestState.Done) View.VISIBLE else View.GONE
                dialog.binding.progressDialogTest.visibility = if (running) View.VISIBLE else View.GONE

                when (state) {
                    is SingleTestState.Idle, is SingleTestState.Invalid -> Unit
                    is SingleTestState.Running -> {
                        dialog.binding.textDialogResult.setText(R.string.testing_in_progress)
                        dialog.setResultColor(R.color.color_secondary)
                        dialog.binding.textDialogResultError.visibility = View.GONE
                    }
                    is SingleTestState.Done -> {
                        val samples = state.samples
                        // Median of the samples that produced a value
                        val median = samples.filterNotNull().sorted().let { it.getOrNull(it.size / 2) }
                        if (median != null) {
                            // The median only decides reachability and color, while the shown text
                            // is formatted from the full sample list, nulls included.
                            dialog.binding.textDialogResult.text = dialog.context
                                .getString(R.string.single_test_reachable, formatPingSamples(dialog.context, samples))
                        } else {
                            dialog.binding.textDialogResult.setText(R.string.single_test_unreachable)
                        }
                        // The color lookup also receives a null median when no sample produced a
                        // value.
                        dialog.setResultColor(pingColorRes(median, false))

                        val failure = state.error
                        // With no failure the text is set to null and the row below is hidden.
                        dialog.binding.textDialogResultError.text =
                            failure?.let { dialog.context.getString(R.string.err_reason_format, it) }
                        dialog.binding.textDialogResultError.visibility =
                            if (failure != null) View.VISIBLE else View.GONE
                    }
                }
            } else Unit
        }
    }
}
