/*
 * Entries for a grouped proxy list: a header with count and collapse state, then proxy cells laid
 * out two per row.
 */
package com.belvetec.ang.feature.proxy.model

sealed class TlgProxyListItem {
    data class GroupHeader(
        val title: String,
        val channelUrl: String?,
        val count: Int,
        val isCollapsed: Boolean,
    ) : TlgProxyListItem()

    data class Proxy(
        val row: ProxyRowItem,
        val indexInGroup: Int,
        val groupSize: Int,
    ) : TlgProxyListItem() {
        val isInFirstRow: Boolean get() = indexInGroup < 2
        /**
         * For groupSize 5, (4/2)*2 = 4, so only index 4 is in the last row; for size 4, indices 2
         * and 3 are.
         */
        val isInLastRow: Boolean get() = indexInGroup >= ((groupSize - 1) / 2) * 2
        val spansFullWidth: Boolean get() = indexInGroup == groupSize - 1 && groupSize % 2 == 1
    }
}
