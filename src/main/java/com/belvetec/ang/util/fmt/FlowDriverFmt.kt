/*
 * Converts FlowDriver settings between three forms: a client config JSON string, the
 * query-and-fragment tail of a share link, and a ServerConfig rebuilt from such a link. toUri and
 * parse use the same nine parameter names and the same defaults (refresh 100, flush 300). The
 * credential fields are Base64-wrapped by b64Encode before URL encoding and unwrapped by
 * b64Decode. toClientConfigJson does not use the other two methods and takes plain values rather
 * than a ServerConfig.
 */
package com.belvetec.ang.util.fmt

import android.util.Base64
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.util.Utils
import org.json.JSONObject
import java.net.URI
import java.net.URISyntaxException

object FlowDriverFmt {

    /**
     * Build the client config JSON.
     */
    fun toClientConfigJson(
        socksPort: Int,
        googleFolderID: String,
        refreshRateMs: Int,
        flushRateMs: Int,
        targetIP: String,
        sni: String,
        hostHeader: String,
        insecureSkipVerify: Boolean
    ): String {
        // Puts a floor of 100 ms on the refresh interval, so 20 becomes 100 and 500 stays 500.
        // flushRateMs has no such floor and is written as given.
        val safeRefresh = refreshRateMs.coerceAtLeast(100)
        // String values go through JSONObject.quote, so quotes or backslashes in them cannot break
        // the JSON. Numbers and the boolean are inserted raw, and trimIndent drops the blank first
        // and last lines.
        return """
{
  "listen_addr": "127.0.0.1:${socksPort}",
  "storage_type": "google",
  "google_folder_id": ${JSONObject.quote(googleFolderID)},
  "refresh_rate_ms": $safeRefresh,
  "flush_rate_ms": $flushRateMs,
  "transport": {
    "TargetIP": ${JSONObject.quote(targetIP)},
    "SNI": ${JSONObject.quote(sni)},
    "HostHeader": ${JSONObject.quote(hostHeader)},
    "InsecureSkipVerify": $insecureSkipVerify
  }
}
""".trimIndent()
    }

    /**
     * Empty input short-circuits to empty, so an absent credential produces an empty cred or token
     * parameter.
     */
    private fun b64Encode(s: String): String {
        if (s.isEmpty()) return ""
        return Base64.encodeToString(s.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    private fun b64Decode(s: String): String {
        if (s.isEmpty()) return ""
        // Malformed Base64 is swallowed and returns empty, so a bad cred or token leaves that
        // field blank instead of failing the whole parse.
        return try {
            String(Base64.decode(s, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Build the query and fragment part of a FlowDriver share link.
     * Format: ?<params>#<remarks>
     */
    fun toUri(config: ServerConfig): String {
        // If the outbound or its settings are missing, every parameter below falls back to empty,
        // false, 100 or 300.
        val fd = config.proxyOutbound?.streamSettings?.flowdriverSettings

        val remark = "#" + Utils.urlEncode(config.remarks)
        val params = listOf(
            "target_ip=${Utils.urlEncode(fd?.targetIP ?: "")}",
            "sni=${Utils.urlEncode(fd?.sni ?: "")}",
            "host_header=${Utils.urlEncode(fd?.hostHeader ?: "")}",
            "insecure=${fd?.insecureSkipVerify ?: false}",
            "folder_id=${Utils.urlEncode(fd?.googleFolderID ?: "")}",
            "refresh_ms=${fd?.refreshRateMs ?: 100}",
            "flush_ms=${fd?.flushRateMs ?: 300}",
            "cred=${Utils.urlEncode(b64Encode(fd?.credentialsJson ?: ""))}",
            "token=${Utils.urlEncode(b64Encode(fd?.credentialsToken ?: ""))}"
        )
        // Produces only the ?params#remark tail and adds no scheme prefix.
        return "?${params.joinToString("&")}$remark"
    }

    /**
     * Parse a FlowDriver share URI.
     */
    @Throws(URISyntaxException::class)
    fun parse(str: String): ServerConfig {
        val config = ServerConfig.create(EConfigType.FLOWDRIVER)
        val uri = URI(Utils.fixIllegalUrl(str))

        // A link without a fragment gets empty remarks.
        config.remarks = Utils.urlDecode(uri.fragment ?: "")

        // Each pair is split on its first '=' only, so values may contain '='. A key without '='
        // maps to empty, and a repeated key keeps its last value. An absent or empty query returns
        // the config with only remarks set.
        val queryParam = uri.rawQuery?.takeIf { it.isNotEmpty() }
            ?.split("&")
            ?.associate { it.split("=", limit = 2).let { p -> p[0] to Utils.urlDecode(p.getOrElse(1) { "" }) } }
            ?: return config

        // Missing keys fall back to empty strings, false and 100/300 ms, matching toUri's
        // defaults, and non-numeric intervals fall back too. insecure is true only for the exact
        // string "true". Nothing is populated if outboundBean or streamSettings is null.
        config.outboundBean?.streamSettings?.populateFlowdriverBean(
            targetIP = queryParam["target_ip"].orEmpty(),
            sni = queryParam["sni"].orEmpty(),
            hostHeader = queryParam["host_header"].orEmpty(),
            insecureSkipVerify = queryParam["insecure"] == "true",
            googleFolderID = queryParam["folder_id"].orEmpty(),
            refreshRateMs = queryParam["refresh_ms"]?.toIntOrNull() ?: 100,
            flushRateMs = queryParam["flush_ms"]?.toIntOrNull() ?: 300,
            credentialsJson = b64Decode(queryParam["cred"].orEmpty()),
            credentialsToken = b64Decode(queryParam["token"].orEmpty())
        )
        return config
    }
}
