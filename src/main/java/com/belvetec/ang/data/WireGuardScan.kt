package com.belvetec.ang.data

import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.util.Utils

/**
 * Constants, validation and parsing for WireGuard accounts.
 */
object WireGuardScan {

    /** Default peer public key. */
    const val DEFAULT_PUBLIC_KEY = "bmXOC+F1FxEMF9dyiK2H5/1SUtzH0JuVo51h2wPfgyo="
    const val DEFAULT_NOISE = "quic"
    const val DEFAULT_PORT = 2408

    data class Account(
        val privateKey: String,
        val publicKey: String = DEFAULT_PUBLIC_KEY,
        val presharedKey: String = "",
        val reserved: String = ""
    )

    /**
     * A key is 44 base64 characters ending in one '=', which is the encoded length of 32 bytes.
     */
    private fun isKey(value: String) =
        value.length == 44 && Regex("^[A-Za-z0-9+/]{43}=$").matches(value)

    fun isValidPort(port: Int) = port in 1..65535

    /**
     * Parses a WARP account out of text. Accepts a full WireGuard URI (via
     * [Utils.GFW_parse_wireguard_info]) or a bare base64 private key. Returns null
     * when nothing usable is found.
     */
    fun parseAccount(config: String): Account? {
        val text = config.trim()
        if (text.isEmpty()) return null

        // Only the first line with the WireGuard scheme is used. Once such a line exists, a parse
        // failure returns null instead of falling back to a bare key.
        val wgLine = text.lineSequence().map { it.trim() }
            .firstOrNull { it.startsWith(EConfigType.WIREGUARD.protocolScheme) }

        if (wgLine != null) {
            val info = Utils.GFW_parse_wireguard_info(wgLine) ?: return null
            if (info.size < 8) return null
            // A private key is required. A bad public key falls back to the default, a bad
            // preshared key is dropped, and info[7] is kept unchecked as reserved.
            val privateKey = info[3].takeIf { isKey(it) } ?: return null
            val publicKey = info[2].takeIf { isKey(it) } ?: DEFAULT_PUBLIC_KEY
            val presharedKey = info[4].takeIf { isKey(it) } ?: ""
            return Account(privateKey, publicKey, presharedKey, info[7])
        }

        // Fallback: a bare private key on its own line/input.
        val privateKey = text.lines().map { it.trim() }.firstOrNull { isKey(it) }
            ?: return null
        return Account(privateKey = privateKey)
    }
}
