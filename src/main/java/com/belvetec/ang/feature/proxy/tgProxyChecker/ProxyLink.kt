package com.belvetec.ang.feature.proxy.tgProxyChecker

import com.belvetec.ang.data.TelegramProxyJsonParser

/** Telegram proxy links: tg://proxy?…, https://t.me/proxy?…, or the bare server=…&port=…&secret=… of the lists. */
object ProxyLink {
    /** Throws IllegalArgumentException when the link lacks a server, a port number or a secret. */
    fun parse(link: String): MtProxy {
        val proxy = requireNotNull(TelegramProxyJsonParser.parseProxyLink(link)) { "not a proxy link" }
        val port = requireNotNull(proxy.port.toIntOrNull()?.takeIf { it in 1..65535 }) { "bad port" }
        return MtProxy(proxy.server, port, ProxySecret.parse(proxy.secret), link.trim())
    }
}
