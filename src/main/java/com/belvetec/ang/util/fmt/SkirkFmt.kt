/*
 * Reads and writes Skirk share links. parse takes the URI fragment as remarks and passes the
 * config, client_id and permit query values into the outbound stream settings. toUri rebuilds a
 * ?query#remark string from those same settings.
 */
package com.belvetec.ang.util.fmt

import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.util.Utils
import java.net.URI
import java.net.URISyntaxException

object SkirkFmt {
    @Throws(URISyntaxException::class)
    fun parse(str: String): ServerConfig {
        val config = ServerConfig.create(EConfigType.SKIRK)
        val uri = URI(Utils.fixIllegalUrl(str))

        config.remarks = Utils.urlDecode(uri.fragment ?: "")

        val query = uri.rawQuery
        // With no query, the config carries only its remarks and default stream settings.
        if (query.isNullOrEmpty()) {
            return config
        }

        // Each pair splits on the first = only, so a value may contain =. A missing value decodes
        // as empty, and duplicate names keep the last one.
        val queryParam = uri.rawQuery.split("&").associate { it.split("=", limit = 2).let { pair -> pair[0] to Utils.urlDecode(pair.getOrElse(1) { "" }) } }
        // Absent config and client_id become empty strings, and a missing permit defaults to all,
        // matching the default used by toUri.
        config.outboundBean?.streamSettings?.populateSkirkBean(
            queryParam["config"].orEmpty(),
            queryParam["client_id"].orEmpty(),
            queryParam["permit"] ?: "all"
        )

        return config
    }

    fun toUri(config: ServerConfig): String {
        val streamSettings = config.proxyOutbound?.streamSettings
        val skirkSettings = streamSettings?.skirkSettings

        val remarkEncoded = Utils.urlEncode(config.remarks)
        val configJoined = listOf(
            "config=${Utils.urlEncode(skirkSettings?.configString.orEmpty())}",
            "client_id=${Utils.urlEncode(skirkSettings?.clientId.orEmpty())}",
            "permit=${Utils.urlEncode(skirkSettings?.permit ?: "all")}"
        ).joinToString("&")

        // The result has no scheme prefix. It starts with ? and always ends with # followed by the
        // encoded remarks.
        return "?$configJoined#$remarkEncoded"
    }
}
