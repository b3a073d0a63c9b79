/*
 * Returns a value chosen by the integer given at construction, as a function the screen can call
 * with no arguments. Action 0 drops the activity's single-test dialog reference, cancels the
 * single-test job, resets its state to Idle and returns Unit. Action 1 returns the activity's
 * content view. Any other action builds the sorted-by-ping label with a trailing tick.
 */
package app.proxy.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.belvetec.ang.R
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.proxy.model.SingleTestState

/** Supplier for the proxy screen; [action] selects what it does or returns. */
class ProxyLabelSupplier(
    private val activity: TelegramProxyActivity,
    private val action: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                activity.singleTestDialog = null
                val viewModel = activity.viewModel
                viewModel.singleTestJob?.cancel()
                viewModel.singleTestJob = null
                viewModel.singleTestState.value = SingleTestState.Idle
                Unit
            }
            1 -> activity.findViewById<View>(android.R.id.content)
            else -> {
                val label = activity.getString(R.string.sorted_by_ping)
                val text = SpannableString(label + " \u2713")
                // The span starts at label.length, so only the space and the tick take the
                // sorted_tick colour, not the label text.
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.sorted_tick)),
                    label.length,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                text
            }
        }
    }
}
