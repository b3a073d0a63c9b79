/*
 * Passes a proxy link to the injected Telegram proxy repository and returns its parse result,
 * which may be null.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.TelegramProxy
import com.belvetec.ang.data.TelegramProxyRepository
import javax.inject.Inject

class ParseProxyLinkUseCase @Inject constructor(
    private val repository: TelegramProxyRepository
) {
    operator fun invoke(link: String): TelegramProxy? = repository.parseProxyLink(link)
}
