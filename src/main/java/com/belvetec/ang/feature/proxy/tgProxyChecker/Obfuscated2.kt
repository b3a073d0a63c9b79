package com.belvetec.ang.feature.proxy.tgProxyChecker

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * MTProto transport obfuscation (obfuscated2): 64 random init bytes carry the protocol tag and the DC, and key
 * both AES-256-CTR streams, each key mixed with the secret's key by SHA-256.
 */
class Obfuscated2(secret: ProxySecret, dc: Int = 2) {
    /** What the client sends first: the init in clear but for its last 8 bytes (tag and DC), encrypted. */
    val init: ByteArray
    private val encryptor: Cipher
    private val decryptor: Cipher

    init {
        val header = ByteArray(64)
        do RANDOM.nextBytes(header) while (!allowed(header))
        ByteBuffer.wrap(header, 56, 6).order(ByteOrder.LITTLE_ENDIAN).putInt(secret.protocolTag).putShort(dc.toShort())
        encryptor = aesCtr(header.copyOfRange(8, 40), header.copyOfRange(40, 56), secret.key)
        // The proxy-to-client stream is keyed by the same 48 bytes reversed.
        val reversed = header.copyOfRange(8, 56).reversedArray()
        decryptor = aesCtr(reversed.copyOfRange(0, 32), reversed.copyOfRange(32, 48), secret.key)
        init = header.copyOfRange(0, 56) + encrypt(header).copyOfRange(56, 64)
    }

    fun encrypt(bytes: ByteArray): ByteArray = encryptor.update(bytes) ?: ByteArray(0)

    fun decrypt(bytes: ByteArray): ByteArray = decryptor.update(bytes) ?: ByteArray(0)

    private companion object {
        val RANDOM = SecureRandom()

        /** First words that would read as HTTP, TLS or another transport's tag. */
        val RESERVED = setOf(0x44414548, 0x54534f50, 0x20544547, 0x4954504f, 0x02010316, 0xdddddddd.toInt(), 0xeeeeeeee.toInt())

        fun allowed(header: ByteArray): Boolean {
            val words = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
            return header[0] != 0xef.toByte() && words.getInt(0) !in RESERVED && words.getInt(4) != 0
        }

        fun aesCtr(key: ByteArray, iv: ByteArray, secret: ByteArray): Cipher = Cipher.getInstance("AES/CTR/NoPadding").apply {
            val digest = MessageDigest.getInstance("SHA-256").digest(key + secret)
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(digest, "AES"), IvParameterSpec(iv))
        }
    }
}
