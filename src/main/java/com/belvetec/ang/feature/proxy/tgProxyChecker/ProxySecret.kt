package com.belvetec.ang.feature.proxy.tgProxyChecker

import android.util.Base64

/**
 * An MTProto proxy secret as a link carries it: 16 key bytes alone, after 0xdd (padded transport), or after
 * 0xee and followed by the domain that FakeTLS shows.
 */
class ProxySecret(val raw: ByteArray) {
    /** The 16 bytes the obfuscation keys are made with. */
    val key: ByteArray get() = if (raw.size == 16) raw else raw.copyOfRange(1, 17)

    /** The FakeTLS domain of an 0xee secret; null for the others. */
    val fakeTlsDomain: String? get() = if (raw.size != 16 && raw[0] == FAKE_TLS) raw.copyOfRange(17, raw.size).decodeToString() else null

    /** The obfuscated2 protocol tag: padded intermediate for 0xdd and 0xee secrets, intermediate otherwise. */
    val protocolTag: Int get() = if (raw.size == 16) 0xeeeeeeee.toInt() else 0xdddddddd.toInt()

    companion object {
        private const val PADDED = 0xdd.toByte()
        private const val FAKE_TLS = 0xee.toByte()

        /** Hex or base64 (standard or URL-safe); throws IllegalArgumentException on anything else. */
        fun parse(text: String): ProxySecret {
            val s = text.trim()
            val bytes = if (s.length % 2 == 0 && s.all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }) {
                hexBytes(s)
            } else {
                Base64.decode(s.replace('+', '-').replace('/', '_'), Base64.URL_SAFE or Base64.NO_WRAP)
            }
            require(bytes.size == 16 || bytes.size == 17 && bytes[0] == PADDED || bytes.size > 17 && bytes[0] == FAKE_TLS) {
                "not an MTProto proxy secret"
            }
            return ProxySecret(bytes)
        }
    }
}

/** Lower-case hex of [bytes]. */
fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

/** The bytes of the hex [text]. */
internal fun hexBytes(text: String): ByteArray = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
