package com.belvetec.ang.data

import com.google.gson.JsonParser
import java.net.URLDecoder

/**
 * Parses the telegram proxy JSON format into [TlgProxyPage].
 * Each top-level key is a channel name (with optional @); values are arrays of proxy link strings.
 */
object TelegramProxyJsonParser {

    /**
     * A malformed percent escape keeps the raw text, so one bad value does not drop its key.
     */
    private fun urlDecode(value: String): String = try {
        URLDecoder.decode(value, "UTF-8")
    } catch (_: Exception) {
        value
    }

    fun parse(json: String): TlgProxyPage? {
        val root = try {
            JsonParser.parseString(json).asJsonObject
        } catch (_: Exception) {
            return null
        }
        val lastUpdated = root.get("last_updated")?.takeIf { it.isJsonPrimitive }?.asString
        val groups = mutableListOf<TelegramProxyGroup>()
        for ((channelKey, value) in root.entrySet()) {
            // Non-array values, such as "last_updated", are skipped here.
            if (!value.isJsonArray) continue
            // "@chan" and "chan" give the same group name. A key of only "@" or blanks is dropped.
            val channelName = channelKey.trim().removePrefix("@")
            if (channelName.isEmpty()) continue
            val proxies = mutableListOf<TelegramProxy>()
            for (el in value.asJsonArray) {
                // Objects, arrays and JSON nulls inside a channel list are ignored.
                val link = if (el.isJsonPrimitive) el.asString else continue
                parseProxyLink(link)?.let { proxies.add(it) }
            }
            // A channel without a usable proxy adds no group. With no group at all, parse returns
            // null.
            if (proxies.isNotEmpty()) {
                groups.add(
                    TelegramProxyGroup(
                        title = channelName,
                        channelUrl = "https://t.me/$channelName",
                        proxies = proxies
                    )
                )
            }
        }
        return if (groups.isEmpty()) null else TlgProxyPage(lastUpdate = lastUpdated, groups = groups)
    }

    /**
     * Parse a single proxy link into [TelegramProxy].
     * The query (after `?`, or the whole text) is read as `&`-separated `key=value` pairs; server, port and secret
     * must all be present and non-blank.
     */
    fun parseProxyLink(url: String): TelegramProxy? {
        val raw = url.replace("&amp;", "&").trim()
        if (raw.isEmpty()) return null
        val params = raw.substringAfter('?').split('&').mapNotNull { part ->
            val eq = part.indexOf('=')
            // Parts without '=' or with an empty key are dropped.
            if (eq <= 0) return@mapNotNull null
            val key = part.take(eq)
            val value = urlDecode(part.substring(eq + 1))
            key to value
        }.toMap()
        val server = params["server"]?.ifBlank { null } ?: return null
        // The port stays a string and is not checked to be numeric.
        val port = params["port"]?.ifBlank { null } ?: return null
        val secret = params["secret"]?.ifBlank { null } ?: return null
        return TelegramProxy(server = server, port = port, secret = secret)
    }
}
