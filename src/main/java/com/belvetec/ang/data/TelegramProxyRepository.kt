package com.belvetec.ang.data

import com.belvetec.ang.feature.proxy.tgProxyChecker.ProxyCheckResult

/**
 * Latency lists keep one slot per reading, with null for a failed reading. Callers can count
 * failures against readings.
 */
interface TelegramProxyRepository {
    /** Fetch and parse the telegram proxy page; a failure result when it can't be fetched or parsed. */
    suspend fun fetchTelegramProxyPage(): Result<TlgProxyPage>

    /** Parse a single MTProto proxy link (e.g. https://t.me/proxy?server=...&port=...&secret=...) into TelegramProxy. */
    fun parseProxyLink(link: String): TelegramProxy?

    /** TCP connect latency to [proxy]; one reading per attempt (null on timeout/failure). */
    suspend fun pingProxy(proxy: TelegramProxy): List<Long?>

    /** MTProto check latency; one reading per measured round trip (null on failure). */
    suspend fun realDelayProxy(proxy: TelegramProxy): List<Long?>

    /** MTProto check with detailed result; null when the proxy fields can't be parsed. */
    suspend fun realDelayProxyDetail(proxy: TelegramProxy): ProxyCheckResult?
}
