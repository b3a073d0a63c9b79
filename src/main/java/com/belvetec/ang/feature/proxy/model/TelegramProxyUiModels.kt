package com.belvetec.ang.feature.proxy.model

/** Finds the best server to highlight as the fastest one. */
fun pickFastest(items: List<ProxyRowItem>): ProxyRowItem? {
    // Stale results are excluded. minByOrNull keeps the first of equal rows and returns null when
    // none qualify.
    val eligible = items.filter { !it.isPingStale && it.ping is PingState.Ok }
    return eligible.minByOrNull { (it.ping as PingState.Ok).best }
}

/** Orders latency states: complete results, partial results, in-progress, untested, failed. */
private fun pingRank(ping: PingState): Int = when (ping) {
    is PingState.Ok -> if ((ping as PingState.Ok).isComplete) 0 else 1
    is PingState.Testing -> 2
    is PingState.NotTested -> 3
    is PingState.Failed -> 4
}

/** Sorts by latency state, then by average latency (lowest first). */
fun List<ProxyRowItem>.sortedByPing(): List<ProxyRowItem> = sortedWith(
    compareBy<ProxyRowItem>(
        { pingRank(it.ping) },
        { (it.ping as? PingState.Ok)?.averageMs ?: Long.MAX_VALUE },
    )
)

/** Flattens the items into group headers and rows, hiding rows of collapsed groups. */
fun List<ProxyRowItem>.toListItems(collapsedGroups: Set<String>): List<TlgProxyListItem> = buildList {
    // groupBy keeps first-appearance order, so headers follow input order.
    val byGroup = this@toListItems.groupBy { it.groupTitle }
    for ((title, group) in byGroup) {
        val collapsed = title in collapsedGroups
        // Groups are never empty, so first() cannot throw. Count stays the full size when
        // collapsed.
        add(TlgProxyListItem.GroupHeader(title, group.first().channelUrl, count = group.size, isCollapsed = collapsed))
        if (!collapsed) {
            // idx is the position within this group, not the whole list.
            group.forEachIndexed { idx, item -> add(TlgProxyListItem.Proxy(item, idx, group.size)) }
        }
    }
}
