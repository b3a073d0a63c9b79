/*
 * Converts Gooserelay settings between a share-link tail, a ServerConfig parsed from such a link,
 * and the relay's JSON config. toUri writes seven URL-encoded parameters and parse reads them
 * back. parse substitutes DEFAULT_GOOGLE_HOST and DEFAULT_SNI when host or SNI is absent or empty.
 * toConfigJson takes plain strings, applies the same two defaults and turns the comma-separated
 * sni and script keys into JSON arrays.
 */
package com.belvetec.ang.util.fmt

import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.util.Utils
import org.json.JSONObject
import java.net.URI
import java.net.URISyntaxException

object GooserelayFmt {

    private const val DEFAULT_GOOGLE_HOST = "216.239.38.120"
    private const val DEFAULT_SNI = "www.google.com"

    /**
     * Build the query and fragment part of a Gooserelay share link.
     * Format: ?<params>#<remarks>
     */
    fun toUri(config: ServerConfig): String {
        // Absent settings encode every parameter as empty; the defaults are filled in only by
        // parse and toConfigJson.
        val fd = config.proxyOutbound?.streamSettings?.gooserelaySettings

        val remark = "#" + Utils.urlEncode(config.remarks)
        val params = listOf(
            "google_host=${Utils.urlEncode(fd?.googleHost ?: "")}",
            "sni=${Utils.urlEncode(fd?.sni ?: "")}",
            "script_keys=${Utils.urlEncode(fd?.scriptKeys ?: "")}",
            "tunnel_key=${Utils.urlEncode(fd?.tunnelKey ?: "")}",
            "socks_user=${Utils.urlEncode(fd?.socksUser ?: "")}",
            "socks_pass=${Utils.urlEncode(fd?.socksPass ?: "")}",
            "permit=${Utils.urlEncode(fd?.permit ?: "")}"
        )
        return "?${params.joinToString("&")}$remark"
    }

    /**
     * Parse a Gooserelay share URI.
     */
    @Throws(URISyntaxException::class)
    fun parse(str: String): ServerConfig {
        val config = ServerConfig.create(EConfigType.GOOSERELAY)
        val uri = URI(Utils.fixIllegalUrl(str))

        config.remarks = Utils.urlDecode(uri.fragment ?: "")

        // Each pair is split on its first '=' only, and a repeated key keeps its last value. An
        // absent or empty query returns the config with only remarks set.
        val queryParam = uri.rawQuery?.takeIf { it.isNotEmpty() }
            ?.split("&")
            ?.associate { it.split("=", limit = 2).let { p -> p[0] to Utils.urlDecode(p.getOrElse(1) { "" }) } }
            ?: return config

        // Unlike the other fields, an empty google_host or sni is replaced by its default rather
        // than kept empty. So a link written from blank settings parses back with the defaults.
        config.outboundBean?.streamSettings?.populateGooserelayBean(
            googleHost = queryParam["google_host"].takeIf { !it.isNullOrEmpty() } ?: DEFAULT_GOOGLE_HOST,
            sni = queryParam["sni"].takeIf { !it.isNullOrEmpty() } ?: DEFAULT_SNI,
            scriptKeys = queryParam["script_keys"].orEmpty(),
            tunnelKey = queryParam["tunnel_key"].orEmpty(),
            socksUser = queryParam["socks_user"].orEmpty(),
            socksPass = queryParam["socks_pass"].orEmpty(),
            permit = queryParam["permit"].orEmpty()
        )
        return config
    }

    /**
     * Build the relay config JSON.
     */
    fun toConfigJson(
        socksPort: Int,
        googleHost: String = DEFAULT_GOOGLE_HOST,
        sni: String = DEFAULT_SNI,
        scriptKeys: String = "",
        tunnelKey: String = "",
        socksUser: String = "",
        socksPass: String = ""
    ): String {
        // ifEmpty covers callers that pass an explicit empty string, which the parameter defaults
        // do not catch.
        val effGoogleHost = googleHost.ifEmpty { DEFAULT_GOOGLE_HOST }
        val effSniRaw = sni.ifEmpty { DEFAULT_SNI }
        // Splits on commas, then trims and quotes each entry, and drops entries that quote to an
        // empty string. For example, " a.com, ,b.com" becomes "a.com", "b.com", and "," alone
        // gives an empty array.
        val effSni = effSniRaw.split(",").map { JSONObject.quote(it.trim()) }.filter { it != "\"\"" }.joinToString(", ")
        // Script keys get the same treatment but no default. An empty scriptKeys splits into one
        // empty entry, which the filter removes, leaving [].
        val effScriptKeys = scriptKeys.split(",").map { JSONObject.quote(it.trim()) }.filter { it != "\"\"" }.joinToString(", ")

        // tunnelKey, socksUser and socksPass are quoted as given, with no default.
        return """
{
  "debug_timing": false,
  "socks_host": "127.0.0.1",
  "socks_port": ${socksPort},
  "google_host": ${JSONObject.quote(effGoogleHost)},
  "sni": [${effSni}],
  "script_keys": [${effScriptKeys}],
  "tunnel_key": ${JSONObject.quote(tunnelKey)},
  "socks_user": ${JSONObject.quote(socksUser)},
  "socks_pass": ${JSONObject.quote(socksPass)}
}
""".trimIndent()
    }
}
