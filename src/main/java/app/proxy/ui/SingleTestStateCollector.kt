package app.proxy.ui

import android.view.View
import app.proxy.ui.PingFormatKt.formatPingSamples
import app.proxy.ui.PingFormatKt.pingColorRes
import com.belvetec.ang.R
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.proxy.model.SingleTestState
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector for the Telegram proxy dialog's [SingleTestState]. */
internal class SingleTestStateCollector(
    private val activity: TelegramProxyActivity,
) : FlowCollector<SingleTestState> {
    override suspend fun emit(value: SingleTestState) {
        val state = value
        val dialog = activity.singleTestDialog
        // With no dialog open, the state is dropped and not kept for a later dialog.
        if (dialog != null) {
            // The link field and both test buttons stay disabled while a test runs.
            val running = state is SingleTestState.Running
            dialog.binding.editProxyLink.isEnabled = !running
            dialog.binding.btnDialogTestPing.isEnabled = !running
            dialog.binding.btnDialogRealDelay.isEnabled = !running
            // Only Invalid gets the error background and the input error text.
            val invalid = state as? SingleTestState.Invalid
            dialog.binding.layoutDialogInput.setBackgroundResource(
                if (invalid != null) R.drawable.bg_dialog_round_error else R.drawable.bg_dialog_round
            )
            dialog.binding.layoutDialogInputError.visibility =
                if (invalid != null) View.VISIBLE else View.GONE
            invalid?.let { dialog.binding.textDialogInputError.setText(it.reasonRes) }

            // The result area shows for Running and Done and is hidden for Idle and Invalid.
            dialog.binding.layoutDialogResult.visibility =
                if (running || state is SingleTestState.Done) View.VISIBLE else View.GONE
            dialog.binding.progressDialogTest.visibility = if (running) View.VISIBLE else View.GONE

            // Idle and Invalid leave the result text as it is, since the area is hidden.
            when (state) {
                is SingleTestState.Idle, is SingleTestState.Invalid -> Unit
                is SingleTestState.Running -> {
                    dialog.binding.textDialogResult.setText(R.string.testing_in_progress)
                    dialog.setResultColor(R.color.color_secondary)
                    dialog.binding.textDialogResultError.visibility = View.GONE
                }
                is SingleTestState.Done -> {
                    val samples = state.samples
                    // Most recent sample that produced a value
                    val median = samples.lastOrNull { it != null }
                    // Samples hold only readings that gave a value; with none, the target is reported
                    // unreachable.
                    if (median != null) {
                        dialog.binding.textDialogResult.text = dialog.context
                            .getString(R.string.single_test_reachable, formatPingSamples(dialog.context, samples))
                    } else {
                        dialog.binding.textDialogResult.setText(R.string.single_test_unreachable)
                    }
                    // pingColorRes receives null when no sample produced a value.
                    dialog.setResultColor(pingColorRes(median, false))

                    val failure = state.error
                    // A null error clears any earlier error text.
                    dialog.binding.textDialogResultError.text =
                        failure?.let { dialog.context.getString(R.string.err_reason_format, it) }
                    dialog.binding.textDialogResultError.visibility =
                        if (failure != null) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
