/*
 * Screen state for the proxy list: loading, error, or a loaded snapshot of rows, their grouped
 * entries, the selection, the active test and the sort flag.
 */
package com.belvetec.ang.feature.proxy.model

sealed interface TlgProxyUiState {
    data object Loading : TlgProxyUiState

    data class Success(
        val items: List<ProxyRowItem>,
        val listItems: List<TlgProxyListItem>,
        val lastUpdate: String?,
        val selectedItems: List<ProxyRowItem>,
        val runningTest: TlgProxyTest?,
        val isSortedByPing: Boolean,
        val canClearResults: Boolean,
    ) : TlgProxyUiState

    data object Error : TlgProxyUiState
}
