package com.belvetec.ang.util

import app.config.KeyValueStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belvetec.ang.dto.V2rayConfig
import com.belvetec.ang.util.fmt.MasqueFmt

/**
 * Fills WireGuard and MASQUE keys set to "auto" in a config with the
 * internal keys kept in local storage.
 */
object InternalKeys {

    /** Key value that asks for the internal key. */
    const val AUTO = "auto"

    const val MISSING = "internal_key_missing"

    private val storage: KeyValueStore by lazy { KeyValueStore() }

    /** Stored WARP secret key and its three reserved bytes, or null if unset or malformed. */
    private fun warp(): Pair<String, List<Int>>? {
        val secret = storage.getString("internal_warp_key", "").trim()
        if (secret.isEmpty()) return null

        val reserved = storage.getString("internal_warp_reserved", "")
            .split(",")
            .map { it.trim().toIntOrNull() ?: return null }
        // For example, "1, 2, 3" gives [1, 2, 3], while two or four numbers give null.
        if (reserved.size != 3) return null

        return secret to reserved
    }

    private fun masquePem(): String? {
        val raw = storage.getString("internal_masque_key", "")
        if (raw.isBlank()) return null
        // "+" is turned into %2B before URL-decoding so that a plus in the stored key is not
        // turned into a space. A key that is itself "auto" is refused.
        return MasqueFmt.normalizePrivateKey(Utils.urlDecode(raw.replace("+", "%2B")))?.takeIf { !isAuto(it) }
    }

    private fun JsonObject.stringOrNull(key: String): String? = this[key]
        ?.takeIf { it.isJsonPrimitive }
        ?.asString

    fun isAuto(value: String?) = value != null && value.trim().equals(AUTO, ignoreCase = true)

    /** Returns the config with "auto" keys filled in, or null if a needed internal key is missing. */
    fun resolve(json: String): String? {
        // Plain substring tests skip parsing for most configs that cannot hold a placeholder.
        if (!json.contains("WIREGUARD", ignoreCase = true) && !json.contains("MASQUE", ignoreCase = true)) return json
        if (!json.contains(AUTO, ignoreCase = true)) return json

        val profile = JsonUtil.parseString(json) ?: return json
        val outbounds = profile["outbounds"]?.takeIf { it.isJsonArray }?.asJsonArray ?: return json

        var touched = false
        for (element in outbounds) {
            if (!element.isJsonObject) continue
            val entry = element.asJsonObject
            val protocol = entry.stringOrNull("protocol") ?: continue
            val settings = entry["settings"]?.takeIf { it.isJsonObject }?.asJsonObject ?: continue

            when {
                protocol.equals("WIREGUARD", ignoreCase = true) && isAuto(settings.stringOrNull("secretKey")) -> {
                    // A missing key makes the whole config null rather than skipping this
                    // outbound, so a partly filled config is never returned.
                    val (secret, reserved) = warp() ?: return null
                    settings.addProperty("secretKey", secret)

                    val array = JsonArray()
                    for (r in reserved) array.add(r)
                    settings.add("reserved", array)
                }

                protocol.equals("MASQUE", ignoreCase = true) && isAuto(settings.stringOrNull("privateKey")) ->
                    settings.addProperty("privateKey", masquePem() ?: return null)

                else -> continue
            }
            touched = true
        }

        // An untouched config comes back as the original string with its formatting kept. Only
        // changed configs are re-serialized.
        return if (touched) JsonUtil.toJsonPretty(profile) else json
    }

    /** Fills "auto" keys of the outbound; false if a needed internal key is missing. */
    fun resolve(outbound: V2rayConfig.OutboundBean): Boolean {
        // Without settings there is nothing to fill, and this counts as success.
        val config = outbound.settings ?: return true
        when {
            outbound.protocol.equals("WIREGUARD", ignoreCase = true) && isAuto(config.secretKey) -> {
                val (secret, reserved) = warp() ?: return false
                config.secretKey = secret
                config.reserved = reserved
                return true
            }
            outbound.protocol.equals("MASQUE", ignoreCase = true) && isAuto(config.privateKey) -> {
                config.privateKey = masquePem() ?: return false
                return true
            }
            else -> return true
        }
    }
}
