package com.belvetec.ang.feature.proxy.model

import com.belvetec.ang.data.TelegramProxy

/** One server row in the proxy list. */
data class ProxyRowItem(
    val proxy: TelegramProxy,
    /** Displayed number of the server. */
    val number: Int,
    /** Source-group title. */
    val groupTitle: String,
    /** Source channel URL, if any. */
    val channelUrl: String? = null,
    val ping: PingState = PingState.NotTested,
    val isPingStale: Boolean = false,
    val isFastest: Boolean = false,
    val isSelected: Boolean = false,
    val isSelectionMode: Boolean = false,
)
