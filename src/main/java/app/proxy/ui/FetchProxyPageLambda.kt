/*
 * Refreshes the proxy list in the view model. It shows loading and fetches a page. On success it
 * flattens the groups into numbered rows, keeps earlier Ok or Failed ping results, clears the
 * selection and fastest marker, and publishes new state. On failure it shows the error state.
 */
package app.proxy.ui

import com.belvetec.ang.feature.proxy.model.PingState
import com.belvetec.ang.feature.proxy.model.ProxyRowItem
import com.belvetec.ang.feature.proxy.model.TlgProxyUiState

/**
 * Loads the proxy page and rebuilds the rows, keeping ping results already measured.
 */
internal class FetchProxyPageLambda(private val viewModel: TelegramProxyViewModel) {
    suspend operator fun invoke() {
        viewModel.runningTest = null
        viewModel.mutableUiState.value = TlgProxyUiState.Loading
        viewModel.fetchPageUseCase()
            .onSuccess { page ->
                val pings = viewModel.proxyItems
                    .filter { it.ping is PingState.Ok || it.ping is PingState.Failed }
                    .associate { it.proxy to it.ping }
                // Numbers run from one across all groups in order, so groups of 3 and 2 proxies
                // give rows 1 to 5.
                viewModel.proxyItems = page.groups
                    .flatMap { group -> group.proxies.map { group to it } }
                    .mapIndexed { idx, (group, proxy) ->
                        val ping = pings[proxy]
                        // Proxies without a kept Ok or Failed result start again as NotTested.
                        ProxyRowItem(proxy, idx + 1, group.title, group.channelUrl, ping ?: PingState.NotTested, ping != null)
                    }
                viewModel.lastUpdate = page.lastUpdate
                viewModel.selectedNumbers.clear()
                viewModel.fastestNumber = null
                viewModel.refreshUiState()
            }
            .onFailure { viewModel.mutableUiState.value = TlgProxyUiState.Error }
    }
}
