package com.belvetec.ang.domain

import com.belvetec.ang.data.TelegramProxy
import com.belvetec.ang.data.TelegramProxyRepository
import javax.inject.Inject

/** Pings a Telegram proxy through the repository and returns the samples. */
class PingTelegramProxyUseCase @Inject constructor(
    private val repository: TelegramProxyRepository,
) {
    /**
     * Returns the repository's samples as they are, with no filtering or ordering here.
     */
    suspend operator fun invoke(proxy: TelegramProxy): List<Long?> = repository.pingProxy(proxy)
}
