package com.belvetec.ang.feature.proxy.tgProxyChecker

import java.io.Closeable
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom

/**
 * Checks an MTProto proxy the way a Telegram client first talks through it: TCP, FakeTLS for 0xee secrets, the
 * obfuscated2 init, then unencrypted req_pq_multi requests in the (padded) intermediate framing, each timed
 * until the proxy relays the data centre's resPQ for its nonce.
 */
class ProxyChecker(private val attempts: Int = 2, private val timeoutMs: Int = 5000) {

    /** [onSocket] gets the socket before it connects, so that closing it cancels the check. */
    fun check(proxy: MtProxy, onSocket: (Closeable) -> Any?): ProxyCheckResult {
        val rtts = mutableListOf<Int>()
        var error: String? = null
        try {
            Socket().use { socket ->
                onSocket(socket)
                socket.connect(InetSocketAddress(proxy.host, proxy.port), timeoutMs)
                socket.soTimeout = timeoutMs
                val transport = Transport(socket)
                if (proxy.secret.fakeTlsDomain != null) transport.startFakeTls(proxy.secret)
                val obfuscated = Obfuscated2(proxy.secret)
                val read = ProxyCheckerAdapter(transport, 1)
                val obfuscate = ProxyCheckerAdapter(obfuscated, 2)
                transport.write(obfuscated.init)
                repeat(attempts) {
                    val nonce = ByteArray(16).also { RANDOM.nextBytes(it) }
                    val start = System.nanoTime()
                    transport.write(obfuscate(frame(reqPqMulti(nonce), proxy.secret.raw.size > 16)) as ByteArray)
                    val length = words(obfuscated.decrypt(read(4) as ByteArray)).getInt(0)
                    check(length in 40..MAX_FRAME) { "the proxy sent a frame of $length bytes" }
                    val answer = words(obfuscated.decrypt(read(length) as ByteArray))
                    check(answer.getLong(0) == 0L && answer.getInt(20) == RES_PQ && nonce.indices.all { answer.get(24 + it) == nonce[it] }) {
                        "the proxy's answer is no resPQ"
                    }
                    rtts += ((System.nanoTime() - start) / 1_000_000).toInt()
                }
            }
        } catch (e: Exception) {
            error = e.message ?: e.javaClass.simpleName
        }
        return ProxyCheckResult(List(attempts) { rtts.getOrElse(it) { -1 } }, error)
    }

    companion object {
        private const val REQ_PQ_MULTI = 0xbe7e8ef1.toInt()
        private const val RES_PQ = 0x05162463
        private const val MAX_FRAME = 1 shl 20
        private val RANDOM = SecureRandom()

        @JvmStatic
        fun readBytes(transport: Transport, count: Int): ByteArray = transport.read(count)

        @JvmStatic
        fun obfuscateBytes(obfuscated: Obfuscated2, bytes: ByteArray): ByteArray = obfuscated.encrypt(bytes)

        private fun words(bytes: ByteArray) = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

        /** An unencrypted message: auth_key_id 0, a message id from the clock, req_pq_multi and the nonce. */
        private fun reqPqMulti(nonce: ByteArray): ByteArray {
            val now = System.currentTimeMillis()
            return words(ByteArray(40)).putLong(0).putLong((now / 1000 shl 32) + (now % 1000 shl 22)).putInt(20)
                .putInt(REQ_PQ_MULTI).put(nonce).array()
        }

        /** Intermediate framing: the length, then the message; the padded kind adds 0 to 15 random bytes. */
        private fun frame(message: ByteArray, padded: Boolean): ByteArray {
            val padding = ByteArray(if (padded) RANDOM.nextInt(16) else 0).also { RANDOM.nextBytes(it) }
            return words(ByteArray(4)).putInt(message.size + padding.size).array() + message + padding
        }
    }
}
