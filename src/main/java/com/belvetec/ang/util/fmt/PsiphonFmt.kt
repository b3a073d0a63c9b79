package com.belvetec.ang.util.fmt

import app.config.KeyValueStore
import app.config.SecretCipher
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.PsiphonBean
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.util.Utils

/**
 * Psiphon share-URL codec. Encrypted bodies wrap as `psiphon://<cipher>#<remarks>`;
 * plaintext ones as `psiphon://?<query>#<remarks>`.
 */
object PsiphonFmt {

    private const val SCHEME = "psiphon://"
    private const val KEY_CDN_IPS = "psiphon_cdn_ips"

    /**
     * Maps short URL parameter names to stored keys. Its insertion order fixes the parameter order
     * in exported queries, and parsing drops any name not listed here.
     */
    private val PARAM_TO_KEY: LinkedHashMap<String, String> = linkedMapOf(
        "region" to "psiphon_country_code",
        "protocol" to "psiphon_protocol",
        "aggressive" to "psiphon_aggressive",
        "cdn_type" to "psiphon_cdn_type",
        "cdn_ips" to "psiphon_cdn_ips",
        "cdn_sni" to "psiphon_cdn_sni",
        "no_sni" to "psiphon_cdn_no_sni",
        "skip_cert" to "psiphon_cdn_skip_cert",
        "proto_tls" to "psiphon_cdn_proto_tls",
        "proto_http" to "psiphon_cdn_proto_http",
        "proto_quic" to "psiphon_cdn_proto_quic",
        "builtin" to "psiphon_cdn_builtin",
    )

    @JvmStatic
    fun exportUrl(params: Map<String, String>, remark: String, encrypted: Boolean): String {
        val query = buildQuery(params)
        val body = if (encrypted) SecretCipher.encrypt(query) else query
        return bodyToUrl(body, encrypted, remark)
    }

    private fun bodyToUrl(rawBody: String, crypted: Boolean, remark: String): String {
        var body = rawBody
        // Plaintext bodies get a leading ? so parse can tell them from ciphertext; encrypted
        // bodies are appended bare.
        if (!crypted) body = "?" + body
        // A blank remark produces no fragment, so a later parse falls back to the default remark.
        val frag = if (remark.isBlank()) "" else "#" + Utils.urlEncode(remark)
        return SCHEME + body + frag
    }

    private fun buildQuery(params: Map<String, String>): String {
        val parts = mutableListOf<String>()
        for ((shortKey, outKey) in PARAM_TO_KEY) {
            // Missing or empty values are skipped; for example, psiphon_protocol="" adds no
            // protocol= pair.
            val raw = params[outKey] ?: continue
            if (raw.isEmpty()) continue
            val v = if (outKey == KEY_CDN_IPS) normalizeIps(raw) else raw
            parts.add("$shortKey=${Utils.urlEncode(v)}")
        }
        return parts.joinToString("&")
    }

    private fun normalizeIps(raw: String): String = ips(raw).joinToString(",")

    /** The IPs of a stored `psiphon_cdn_ips`, split on spaces, commas or semicolons. */
    fun ips(raw: String?): List<String> =
        raw.orEmpty().split(Regex("[\\s,;]+")).map { it.trim() }.filter { it.isNotEmpty() }

    /** Whether a stored switch (`no_sni`, `builtin`, ...) is on. */
    fun isOn(value: String?): Boolean = value?.lowercase() in setOf("true", "1", "yes")

    /**
     * A null bean and an encrypted bean are both reported as not editable; only a plaintext bean
     * is.
     */
    fun isEditable(bean: PsiphonBean?): Boolean = bean != null && !bean.crypted

    /** The non-empty values stored in [store] under the keys a share URL's names map to. */
    fun storedParams(store: KeyValueStore): Map<String, String> =
        PARAM_TO_KEY.values.associateWith { store.getString(it, "").orEmpty() }.filterValues { it.isNotEmpty() }

    fun paramsOf(bean: PsiphonBean?): LinkedHashMap<String, String> {
        val out = LinkedHashMap<String, String>()
        if (bean == null) return out
        val query = try {
            if (bean.crypted) {
                var decrypted = SecretCipher.decrypt(bean.body)
                // A decrypted body that starts with ? has it removed, so it parses the same way as
                // a plaintext body.
                if (decrypted.startsWith("?")) decrypted = decrypted.substring(1)
                decrypted
            } else {
                bean.body
            }
        } catch (e: Exception) {
            // Any decryption failure yields an empty map instead of propagating the exception.
            return out
        }
        parseQueryInto(query, out)
        return out
    }

    private fun parseQueryInto(query: String, out: LinkedHashMap<String, String>) {
        if (query.isEmpty()) return
        for (pair in query.split("&")) {
            if (pair.isEmpty()) continue
            // A pair without = gets an empty value, unknown names are skipped, and a later
            // duplicate overwrites an earlier one.
            val eq = pair.indexOf('=')
            val rawKey = if (eq >= 0) pair.substring(0, eq) else pair
            val rawValue = if (eq >= 0) Utils.urlDecode(pair.substring(eq + 1)) else ""
            val outKey = PARAM_TO_KEY[rawKey] ?: continue
            out[outKey] = rawValue
        }
    }

    /**
     * Returns null for a string without the psiphon scheme, and also on any exception, including a
     * failed decrypt.
     */
    fun parse(str: String): ServerConfig? {
        return try {
            if (!str.startsWith(SCHEME)) return null
            var url = str.substring(SCHEME.length)
            // `#fragment` carries the remark.
            var remark = ""
            var hashIdx = url.indexOf('#')
            if (hashIdx >= 0) {
                remark = Utils.urlDecode(url.substring(hashIdx + 1))
                url = url.substring(0, hashIdx)
            }

            // Two body shapes:
            //   `<sealed>`               — encrypted query
            //   `?key=val&key2=val2`     — plaintext query
            val body: String
            val crypted: Boolean
            if (url.isEmpty()) {
                body = ""; crypted = false
            } else if (url.startsWith("?")) {
                body = url.substring(1); crypted = false
            } else if (url.contains("=") || url.contains("&")) {
                body = url; crypted = false
            } else {
                // Anything else is treated as ciphertext and stored still encrypted.
                body = url; crypted = true
                SecretCipher.decrypt(body) // fast-fail on bad ciphertext
            }

            val config = ServerConfig.create(EConfigType.PSIPHON)
            // A blank or missing remark becomes "Psiphon".
            config.remarks = remark.ifBlank { "Psiphon" }
            config.psiphonBean = PsiphonBean(body, crypted)
            config
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Exports in the bean's original shape: a plaintext `?key=val` body stays
     * plaintext, an encrypted body stays encrypted.
     */
    fun exportAsIs(config: ServerConfig): String {
        // A config with no bean exports a default-constructed PsiphonBean.
        val b = config.psiphonBean ?: PsiphonBean()
        return bodyToUrl(b.body, b.crypted, config.remarks)
    }

    /**
     * Exports as an encrypted URL regardless of source.
     * Already-crypted beans pass through unchanged.
     */
    fun exportCrypted(config: ServerConfig): String {
        val b = config.psiphonBean ?: PsiphonBean()
        // A plaintext body is encrypted without its ? prefix; paramsOf accepts it either way.
        val body = if (b.crypted) b.body else SecretCipher.encrypt(b.body)
        return bodyToUrl(body, true, config.remarks)
    }
}
