/*
 * Groups Telegram proxies under a title with an optional channel URL.
 */
package com.belvetec.ang.data

data class TelegramProxyGroup(
    val title: String,
    val channelUrl: String?,
    val proxies: List<TelegramProxy>,
)
