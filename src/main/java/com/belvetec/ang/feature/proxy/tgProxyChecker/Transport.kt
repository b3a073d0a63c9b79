/*
 * Carries the checker's bytes over the proxy socket. Until startFakeTls finishes, read and write
 * pass bytes as they are. startFakeTls runs its handshake on that raw stream and then sets
 * inRecords. After that, each write goes out as one application-data record, and reads are served
 * from the payloads of incoming records. startFakeTls therefore has to run before any other data
 * is sent.
 */
package com.belvetec.ang.feature.proxy.tgProxyChecker

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.Socket
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The connection to a proxy: exact reads and writes, inside TLS application-data records after [startFakeTls]. */
class Transport(socket: Socket) {
    private val input = DataInputStream(socket.getInputStream())
    private val output = socket.getOutputStream()
    private var inRecords = false
    /**
     * Record payload already received but not yet returned; bytes past one read's count wait here
     * for the next call.
     */
    private var buffered = ByteArray(0)

    fun read(count: Int): ByteArray {
        if (!inRecords) return ByteArray(count).also { input.readFully(it) }
        while (buffered.size < count) {
            val record = readRecord()
            // Records of other types are skipped, and the 5-byte header is cut off; e.g. a
            // 100-byte payload read with count 4 returns 4 bytes and keeps 96.
            if (record[0] == APPLICATION_DATA) buffered += record.copyOfRange(5, record.size)
        }
        return buffered.copyOf(count).also { buffered = buffered.copyOfRange(count, buffered.size) }
    }

    fun write(bytes: ByteArray) {
        // u16 keeps only the low 16 bits of the length, so a single write in record mode has to
        // stay under 65536 bytes.
        output.write(if (inRecords) byteArrayOf(APPLICATION_DATA, 3, 3) + u16(bytes.size) + bytes else bytes)
        output.flush()
    }

    /**
     * FakeTLS for 0xee secrets: a 512-byte ClientHello for the secret's domain whose random is the HMAC of the
     * hello under the secret (its last 4 bytes xor the time); the proxy's ServerHello, ChangeCipherSpec and
     * application-data records must carry the HMAC of that random and themselves as their random.
     */
    fun startFakeTls(secret: ProxySecret) {
        val domain = secret.fakeTlsDomain.orEmpty().encodeToByteArray()
        val extensions = extension(0x0000, u16(domain.size + 3) + byteArrayOf(0) + u16(domain.size) + domain) +
            extension(0x000a, hexBytes("0002001d")) + extension(0x000d, hexBytes("00020804")) +
            extension(0x0033, hexBytes("0024001d0020") + random(32)) + extension(0x002b, hexBytes("020304"))
        // The body's fixed fields take 79 bytes and the padding extension's header takes 4, so the
        // body always comes to 508 bytes and the handshake message to 4 + 508 = 512.
        val padded = extensions + extension(0x0015, ByteArray(508 - 79 - extensions.size - 4))
        val body = hexBytes("0303") + ByteArray(32) + byteArrayOf(32) + random(32) + hexBytes("00061301130213030100") + u16(padded.size) + padded
        val hello = hexBytes("160301") + u16(body.size + 4) + byteArrayOf(1, 0) + u16(body.size) + body
        // The random at offset 11 (5-byte record header, 4-byte handshake header, 2-byte version)
        // is still zero here, so the HMAC covers the hello with a blank random.
        val digest = hmac(secret.key, hello)
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Unix seconds, lowest byte first, go into digest bytes 28 to 31.
        for (i in 0..3) digest[28 + i] = (digest[28 + i].toInt() xor (now shr 8 * i)).toByte()
        digest.copyInto(hello, 11)
        write(hello)
        val answer = ByteArrayOutputStream()
        repeat(3) { answer.write(readRecord()) }
        val reply = answer.toByteArray()
        val signature = reply.copyOfRange(11, 43)
        reply.fill(0, 11, 43)
        // The reply's random has to be zeroed before this HMAC, which covers the client's random
        // followed by the three records.
        check(hmac(secret.key, digest + reply).contentEquals(signature)) { "FakeTLS answer not signed with the secret" }
        write(hexBytes("140303000101"))
        // Set only after the fixed record above has gone out raw.
        inRecords = true
    }

    private fun readRecord(): ByteArray {
        val header = ByteArray(5).also { input.readFully(it) }
        // Header bytes 3 and 4 give the body length, big-endian and unsigned, so a body is 0 to
        // 65535 bytes.
        val body = ByteArray((header[3].toInt() and 0xff) shl 8 or (header[4].toInt() and 0xff)).also { input.readFully(it) }
        return header + body
    }

    private companion object {
        const val APPLICATION_DATA: Byte = 0x17
        val RANDOM = SecureRandom()

        fun random(count: Int) = ByteArray(count).also { RANDOM.nextBytes(it) }

        fun u16(value: Int) = byteArrayOf((value shr 8).toByte(), value.toByte())

        fun extension(type: Int, body: ByteArray) = u16(type) + u16(body.size) + body

        fun hmac(key: ByteArray, data: ByteArray): ByteArray =
            Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }
    }
}
