/*
 * Routes a click on one of the proxy screen's buttons to the activity's view model or dialogs,
 * choosing the behaviour from the integer given at construction rather than from the clicked view.
 * Most branches change view-model fields directly and then call refreshUiState so the screen is
 * rebuilt from the new state. The copy branch reads the activity's proxies list, which
 * ProxyStateBinder fills on each emission. The last branch builds a ProxyTestDialog whose dismiss
 * callback is a ProxyLabelSupplier with action 0, so both opening and closing the dialog reset the
 * single-test job and state.
 */
package app.proxy.ui

import android.view.View
import com.belvetec.ang.R
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.proxy.model.PingState
import com.belvetec.ang.feature.proxy.model.SingleTestState
import com.belvetec.ang.feature.proxy.model.TlgProxyTest
import com.belvetec.ang.util.Utils

/** Click handler for the proxy screen's buttons; [action] selects which button it serves. */
class ProxyClickListener(
    private val activity: TelegramProxyActivity,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The view argument is ignored, so one instance acts the same on whichever view it is attached
     * to.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.viewModel.fetchProxies()
            1 -> activity.viewModel.fetchProxies()
            2 -> {
                val viewModel = activity.viewModel
                // Flipping the flag alone changes nothing on screen; refreshUiState must follow
                // for the new ordering to be emitted.
                viewModel.sortByPing = !viewModel.sortByPing
                viewModel.refreshUiState()
            }
            3 -> activity.viewModel.startTest(TlgProxyTest.TCP_PING)
            4 -> activity.viewModel.startTest(TlgProxyTest.REAL_DELAY)
            5 -> {
                val viewModel = activity.viewModel
                // Stops the running test job and clears runningTest before every item is reset to
                // NotTested and the fastest marker is dropped.
                viewModel.testJob?.cancel()
                viewModel.runningTest = null
                viewModel.proxyItems = viewModel.proxyItems.map {
                    it.copy(ping = PingState.NotTested, isPingStale = false)
                }
                viewModel.fastestNumber = null
                viewModel.refreshUiState()
            }
            6 -> {
                val selected = activity.proxies
                if (selected.isEmpty()) {
                    val hint = activity.getString(
                        if (activity.isAndroidTV) R.string.proxy_usage_hint_tv else R.string.long_press_select_hint
                    )
                    activity.showSnackbar(hint, true)
                } else {
                    // Links are joined one per line. The selection is then cleared, but
                    // refreshUiState runs only if there was something to clear.
                    Utils.setClipboard(activity, selected.joinToString("\n") { it.proxy.tgLink })
                    val viewModel = activity.viewModel
                    val selection = viewModel.selectedNumbers
                    if (selection.isNotEmpty()) {
                        selection.clear()
                        viewModel.refreshUiState()
                    }
                    val message = activity.getString(R.string.links_copied_count, selected.size)
                    activity.showSnackbar(message, false)
                }
            }
            else -> {
                val dialog = activity.singleTestDialog
                // A new dialog opens only when none is stored or the stored one is no longer
                // showing, so repeated clicks don't stack dialogs. Any earlier single-test job is
                // cancelled and the state set to Idle before the dialog is shown.
                if (dialog == null || !dialog.isShowing) {
                    val viewModel = activity.viewModel
                    viewModel.singleTestJob?.cancel()
                    viewModel.singleTestJob = null
                    viewModel.singleTestState.value = SingleTestState.Idle
                    val testDialog = ProxyTestDialog(
                        activity,
                        { test -> activity.onSingleTestAction(test) },
                        ProxyLabelSupplier(activity, 0),
                    )
                    testDialog.show()
                    activity.singleTestDialog = testDialog
                }
            }
        }
    }
}
