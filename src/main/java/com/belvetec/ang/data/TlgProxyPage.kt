/*
 * Holds a parsed proxy list: its last-update text, possibly null, and its channel groups.
 */
package com.belvetec.ang.data

data class TlgProxyPage(
    val lastUpdate: String?,
    val groups: List<TelegramProxyGroup>
)
