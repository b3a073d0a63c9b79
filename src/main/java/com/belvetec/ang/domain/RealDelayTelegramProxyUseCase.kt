package com.belvetec.ang.domain

import com.belvetec.ang.data.TelegramProxy
import com.belvetec.ang.data.TelegramProxyRepository
import com.belvetec.ang.feature.proxy.tgProxyChecker.ProxyCheckResult
import javax.inject.Inject

/**
 * Measures the real delay of a Telegram proxy through the repository.
 *
 * Returns samples like [PingTelegramProxyUseCase]; [detail] returns the full check result.
 */
class RealDelayTelegramProxyUseCase @Inject constructor(
    private val repository: TelegramProxyRepository,
) {
    suspend operator fun invoke(proxy: TelegramProxy): List<Long?> = repository.realDelayProxy(proxy)

    /**
     * Each call runs its own repository check; nothing from a prior invoke is reused.
     */
    suspend fun detail(proxy: TelegramProxy): ProxyCheckResult? = repository.realDelayProxyDetail(proxy)
}
