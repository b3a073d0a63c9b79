package app.proxy.ui

import androidx.recyclerview.widget.DiffUtil
import com.belvetec.ang.feature.proxy.model.TlgProxyListItem

/**
 * Diff callback for proxy list items; headers are keyed by title, proxies by row number.
 */
internal class TlgProxyItemCallback : DiffUtil.ItemCallback<TlgProxyListItem>() {
    /**
     * Proxies are matched by row number, so a reload that reorders proxies shows as content
     * changes, not moves.
     */
    override fun areItemsTheSame(oldItem: TlgProxyListItem, newItem: TlgProxyListItem): Boolean = itemKey(oldItem) == itemKey(newItem)
    override fun areContentsTheSame(oldItem: TlgProxyListItem, newItem: TlgProxyListItem): Boolean = oldItem == newItem
    /**
     * Prefixes keep a header title from colliding with a proxy row number.
     */
    private fun itemKey(item: TlgProxyListItem): String = when (item) {
        is TlgProxyListItem.GroupHeader -> "header:${item.title}"
        is TlgProxyListItem.Proxy -> "proxy:${item.row.number}"
    }
}
