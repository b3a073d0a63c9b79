/*
 * Downloads and parses the Telegram proxy list, converts single proxy links, and measures proxy
 * latency. Fetching runs on the IO dispatcher: it tries a configurable address first, falls back
 * to a second source when the body is blank, and hands the text to TelegramProxyJsonParser.
 * pingProxy times plain TCP connects, while realDelayProxy builds an MtProxy and runs it through
 * the one shared ProxyChecker.
 */
package com.belvetec.ang.data

import app.config.KeyValueStore
import app.config.NetUtils
import app.config.WebFetcher
import com.belvetec.ang.feature.proxy.tgProxyChecker.MtProxy
import com.belvetec.ang.feature.proxy.tgProxyChecker.ProxyCheckResult
import com.belvetec.ang.feature.proxy.tgProxyChecker.ProxyChecker
import com.belvetec.ang.feature.proxy.tgProxyChecker.ProxyLink
import com.belvetec.ang.feature.proxy.tgProxyChecker.ProxySecret
import com.belvetec.ang.feature.proxy.tgProxyChecker.checkCancellable
import com.belvetec.ang.feature.proxy.tgProxyChecker.toHex
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class TelegramProxyRepositoryImpl @Inject constructor() : TelegramProxyRepository {

    private val proxyChecker = ProxyChecker()

    override suspend fun fetchTelegramProxyPage(): Result<TlgProxyPage> = withContext(Dispatchers.IO) {
        try {
            val page = fetchJsonPage()
            // A null page (a blank body or unparseable JSON) becomes an IOException failure, so a
            // success result always carries data.
            if (page != null) Result.success(page) else Result.failure(IOException("Failed to fetch telegram proxy page"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun fetchJsonPage(): TlgProxyPage? {
        // The address comes from the KEY_LIST_URL setting, with TELEGRAM_JSON_RAW_URL passed as
        // the default.
        var body = WebFetcher.fetchWithFallback(KeyValueStore().getString(KEY_LIST_URL, TELEGRAM_JSON_RAW_URL))
        if (body.isBlank()) {
            // Only a blank first body triggers this second source; a non-blank but invalid body
            // goes straight to parsing.
            body = NetUtils.fetchGithubFile("example-org", "proxy-lists", "telegram/index.json", "main")
        }
        if (body.isBlank()) return null
        return TelegramProxyJsonParser.parse(body)
    }

    /**
     * The secret is re-encoded as hex from its raw bytes, and any parse exception yields null.
     */
    override fun parseProxyLink(link: String): TelegramProxy? = try {
        val mt = ProxyLink.parse(link)
        TelegramProxy(
            server = mt.host,
            port = mt.port.toString(),
            secret = toHex(mt.secret.raw)
        )
    } catch (_: Exception) {
        null
    }

    override suspend fun pingProxy(proxy: TelegramProxy): List<Long?> = withContext(Dispatchers.IO) {
        val port = proxy.port.toIntOrNull()
        if (port == null) {
            // An unusable port still returns PING_ATTEMPTS entries, so the list has the same
            // length as a real run.
            return@withContext List(PING_ATTEMPTS) { null }
        }
        val results = mutableListOf<Long?>()
        repeat(PING_ATTEMPTS) {
            val rtt = try {
                Socket().use { socket ->
                    val start = System.currentTimeMillis()
                    // Attempts run in sequence on fresh sockets; a connect that fails or exceeds
                    // PING_TIMEOUT_MS records null.
                    socket.connect(InetSocketAddress(proxy.server, port), PING_TIMEOUT_MS)
                    System.currentTimeMillis() - start
                }
            } catch (_: Exception) {
                null
            }
            results.add(rtt)
        }
        results
    }

    override suspend fun realDelayProxy(proxy: TelegramProxy): List<Long?> {
        val result = realDelayProxyDetail(proxy)
        // Negative readings become null and a null detail gives an empty list, so for example
        // [120, -1] maps to [120, null].
        return result?.rttMs
            ?.map { value -> value.toLong().takeIf { it >= 0L } }
            ?: emptyList()
    }

    override suspend fun realDelayProxyDetail(proxy: TelegramProxy): ProxyCheckResult? {
        val mt = try {
            // A non-numeric port, or a secret that ProxySecret.parse rejects, throws here and
            // turns into null.
            MtProxy(proxy.server, proxy.port.toInt(), ProxySecret.parse(proxy.secret), proxy.tgLink)
        } catch (_: Exception) {
            return null
        }
        return checkCancellable(proxyChecker, mt)
    }

    companion object {
        private const val PING_ATTEMPTS = 2
        private const val PING_TIMEOUT_MS = 3000
        /** The setting that overrides the list's address. */
        const val KEY_LIST_URL = "url_telegram_proxies"
        private const val TELEGRAM_JSON_RAW_URL =
            "https://raw.githubusercontent.com/example-org/proxy-lists/main/telegram/index.json"
    }
}
