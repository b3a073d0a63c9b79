/*
 * Renders each TlgProxyUiState emitted by a flow onto the activity's views, acting as the
 * collector for that flow. Loading, Error, an empty Success and a non-empty Success each show only
 * their own layout among the loading, error, empty and list views. Every other control is derived
 * from the Success fields, and any non-Success state counts as having no items, no running test
 * and no sorting. The binder also writes the selected items into activity.proxies, which the copy
 * click handler later reads, so the copy button label is computed after that assignment.
 */
package app.proxy.ui

import android.view.View
import android.widget.Button
import androidx.core.text.BidiFormatter
import com.belvetec.ang.R
import com.belvetec.ang.extension.formatLastUpdate
import com.belvetec.ang.extension.isAndroidTV
import com.belvetec.ang.feature.proxy.TelegramProxyActivity
import com.belvetec.ang.feature.proxy.model.TlgProxyTest
import com.belvetec.ang.feature.proxy.model.TlgProxyUiState
import kotlinx.coroutines.flow.FlowCollector

class ProxyStateBinder(
    private val activity: TelegramProxyActivity,
) : FlowCollector<TlgProxyUiState> {
    override suspend fun emit(value: TlgProxyUiState) {
        val binding = activity.binding
        val success = value as? TlgProxyUiState.Success
        val hasItems = success != null && success.items.isNotEmpty()

        binding.layoutListLoading.visibility =
            if (value is TlgProxyUiState.Loading) View.VISIBLE else View.GONE
        binding.layoutError.root.visibility =
            if (value is TlgProxyUiState.Error) View.VISIBLE else View.GONE
        binding.layoutListEmpty.visibility =
            if (success != null && !hasItems) View.VISIBLE else View.GONE
        binding.recyclerProxies.visibility = if (hasItems) View.VISIBLE else View.GONE
        binding.btnCopySelected.visibility = if (hasItems) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the status row's space reserved while the list is
        // hidden.
        binding.statusLayout.visibility = if (!hasItems) View.INVISIBLE else View.VISIBLE

        activity.proxyAdapter.submitList(success?.listItems.orEmpty())
        activity.proxies = success?.selectedItems.orEmpty()

        val runningTest = success?.runningTest
        // A new test may start only in a Success state with no test running. Only the button of
        // the running test shows its progress, through isLoading.
        val canStartNewTest = success != null && runningTest == null
        activity.setLoadingState(
            button = binding.btnTestPing,
            progress = binding.progressTestPing,
            textRes = R.string.test_ping,
            isLoading = runningTest == TlgProxyTest.TCP_PING,
            canStartNewTest = canStartNewTest,
        )
        activity.setLoadingState(
            button = binding.btnRealDelay,
            progress = binding.progressRealDelay,
            textRes = R.string.real_delay_test,
            isLoading = runningTest == TlgProxyTest.REAL_DELAY,
            canStartNewTest = canStartNewTest,
        )

        // A null or non-Success state counts as unsorted, and the sort button is disabled.
        val sorted = success?.isSortedByPing == true
        binding.btnSortPing.isEnabled = success != null
        binding.btnSortPing.isSelected = sorted
        (binding.btnSortPing as? Button)?.text =
            if (sorted) activity.lazyContainer.value else activity.getString(R.string.sort_by_ping)
        binding.textSortLabel.setText(
            if (sorted) R.string.sorted_by_ping else R.string.sort_by_ping
        )

        val canClear = success?.canClearResults == true
        binding.btnClearResults.isEnabled = canClear
        // On TV, the focus path between the single-test and copy buttons skips the clear button
        // while it is disabled. If that button had focus when it became disabled, focus moves to
        // the single-test button so it is not left on a disabled view.
        if (activity.isAndroidTV) {
            binding.btnSingleTest.nextFocusDownId =
                if (canClear) R.id.btn_clear_results else R.id.btn_copy_selected
            binding.btnCopySelected.nextFocusUpId =
                if (canClear) R.id.btn_clear_results else R.id.btn_single_test
            if (!canClear && binding.btnClearResults.isFocused) {
                binding.btnSingleTest.requestFocus()
            }
        }

        binding.dotHeaderSummary.visibility = if (success != null) View.VISIBLE else View.GONE
        // Shows an empty string rather than null when there is no Success state; the count is the
        // full item list size.
        binding.textHeaderSummary.text = success?.let {
            activity.getString(R.string.active_proxies_count, it.items.size)
        }.orEmpty()

        val lastUpdate = success?.lastUpdate
        binding.textHeaderUpdated.visibility = if (lastUpdate != null) View.VISIBLE else View.GONE
        if (lastUpdate != null) {
            // BidiFormatter wraps the formatted time so it displays correctly inside right-to-left
            // text.
            binding.textHeaderUpdated.text = BidiFormatter.getInstance()
                .unicodeWrap(formatLastUpdate(lastUpdate))
        }

        // This reads the activity.proxies value assigned earlier from this same state.
        binding.btnCopySelected.text = if (activity.proxies.isNotEmpty()) {
            activity.getString(R.string.copy_selected_count, activity.proxies.size)
        } else {
            activity.getString(R.string.select_proxies_to_copy)
        }
    }
}
