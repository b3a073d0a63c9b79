/*
 * Thin injectable wrapper that adds no logic of its own and returns the repository's Result for a
 * proxy page unchanged.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.TelegramProxyRepository
import com.belvetec.ang.data.TlgProxyPage

import javax.inject.Inject

/** Fetches a page of Telegram proxies. */
class FetchTelegramProxyPageUseCase @Inject constructor(
    private val repository: TelegramProxyRepository
) {
    suspend operator fun invoke(): Result<TlgProxyPage> = repository.fetchTelegramProxyPage()
}
