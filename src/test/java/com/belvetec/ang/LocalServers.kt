// The one shared helper for servers that tests start on 127.0.0.1 in place of remote hosts: HTTP and HTTPS
// (HttpStub, SelfSigned), UDP (UdpResponder, with wireGuardResponder as one answer), TCP (TcpListener, with
// mtProtoResponder as one server), a port where nothing listens (closedPort), and awaitMain to wait on the main
// looper for what the app made of them.
package com.belvetec.ang

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.Extensions
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.crypto.digests.Blake2sDigest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.modes.ChaCha20Poly1305
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.math.ec.rfc7748.X25519
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.PushbackInputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

val LOOPBACK: InetAddress = InetAddress.getByName("127.0.0.1")

/** A request the HTTP server got; header names in lower case. */
data class ServedRequest(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

/** What the HTTP server answers. */
data class Reply(val status: Int = 200, val body: String = "", val headers: Map<String, String> = emptyMap())

/**
 * An HTTP server on 127.0.0.1, or HTTPS serving [tls]'s certificate and choosing from [alpn] when the client
 * offers it. Answers each path as [on] set it (404 elsewhere) and records every request in [requests].
 */
class HttpStub(tls: SelfSigned? = null, alpn: List<String> = emptyList()) : Closeable {
    val requests: MutableList<ServedRequest> = CopyOnWriteArrayList()
    private val routes = ConcurrentHashMap<String, (ServedRequest) -> Reply>()
    private val server: HttpServer = if (tls == null) HttpServer.create(InetSocketAddress(LOOPBACK, 0), 0) else
        HttpsServer.create(InetSocketAddress(LOOPBACK, 0), 0).apply {
            httpsConfigurator = object : HttpsConfigurator(tls.context) {
                override fun configure(params: HttpsParameters) {
                    params.setSSLParameters(tls.context.defaultSSLParameters.apply { applicationProtocols = alpn.toTypedArray() })
                }
            }
        }
    val port: Int get() = server.address.port
    val url: String = "${if (tls == null) "http" else "https"}://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange ->
            val request = ServedRequest(
                exchange.requestMethod, exchange.requestURI.path, exchange.requestURI.rawQuery,
                exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(", ") },
                exchange.requestBody.readBytes().decodeToString(),
            )
            requests += request
            val reply = routes[request.path]?.invoke(request) ?: Reply(404)
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            val body = reply.body.encodeToByteArray()
            exchange.sendResponseHeaders(reply.status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun on(path: String, reply: Reply): HttpStub = on(path) { reply }

    fun on(path: String, answer: (ServedRequest) -> Reply): HttpStub = apply { routes[path] = answer }

    override fun close() = server.stop(0)
}

/** A self-signed EC certificate for [cn] (issuer organisation [org], SAN [dnsNames]) made now, and a TLS context serving it. */
class SelfSigned(cn: String = "localhost", org: String = "", dnsNames: List<String> = listOf("localhost")) {
    val certificate: X509Certificate
    val context: SSLContext

    init {
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val name = X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, cn).apply { if (org.isNotEmpty()) addRDN(BCStyle.O, org) }.build()
        val algorithm = AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256)
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(System.nanoTime()))
            setIssuer(name)
            setSubject(name)
            setStartDate(Time(Date(System.currentTimeMillis() - 3_600_000)))
            setEndDate(Time(Date(System.currentTimeMillis() + 86_400_000)))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.public.encoded))
            setSignature(algorithm)
            val names = GeneralNames(dnsNames.map { GeneralName(GeneralName.dNSName, it) }.toTypedArray())
            if (dnsNames.isNotEmpty()) setExtensions(Extensions(Extension(Extension.subjectAlternativeName, false, DEROctetString(names))))
        }.generateTBSCertificate()
        val signature = Signature.getInstance("SHA256withECDSA").run { initSign(keys.private); update(tbs.encoded); sign() }
        val der = DERSequence(arrayOf(tbs, algorithm, DERBitString(signature))).encoded
        certificate = CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
        val password = "test".toCharArray()
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setKeyEntry("key", keys.private, password, arrayOf(certificate)) }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }.keyManagers
        context = SSLContext.getInstance("TLS").apply { init(managers, null, null) }
    }
}

/**
 * A UDP server on [address]:[port] (127.0.0.1 and a free port by default) that records each datagram in [received]
 * and sends back [answer]'s bytes (nothing for null).
 */
class UdpResponder(address: InetAddress, port: Int, private val answer: (ByteArray) -> ByteArray?) : Closeable {
    constructor(answer: (ByteArray) -> ByteArray?) : this(LOOPBACK, 0, answer)

    private val socket = DatagramSocket(InetSocketAddress(address, port))
    val port: Int = socket.localPort
    val received: MutableList<ByteArray> = CopyOnWriteArrayList()

    init {
        thread(isDaemon = true) {
            val buffer = ByteArray(65_535)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (_: IOException) {
                    break
                }
                val data = packet.data.copyOf(packet.length).also { received += it }
                answer(data)?.let { socket.send(DatagramPacket(it, it.size, packet.socketAddress)) }
            }
        }
    }

    override fun close() = socket.close()
}

/** A TCP listener on 127.0.0.1 handing each connection to [serve] on its own thread, then closing it. */
class TcpListener(private val serve: (Socket) -> Unit = {}) : Closeable {
    private val server = ServerSocket(0, 50, LOOPBACK)
    val port: Int = server.localPort

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = try { server.accept() } catch (_: IOException) { break }
                thread(isDaemon = true) { socket.use { runCatching { serve(it) } } }
            }
        }
    }

    override fun close() = server.close()
}

/**
 * A host whose port [port] (an [HttpStub]) speaks plain HTTP and closes a TLS handshake at once, so a client
 * trying https before http need not wait for its timeout.
 */
fun plainHttpOnly(port: Int) = TcpListener { client ->
    val input = PushbackInputStream(client.getInputStream())
    val first = input.read()
    if (first == 0x16 || first < 0) return@TcpListener
    input.unread(first)
    Socket(LOOPBACK, port).use { upstream ->
        thread(isDaemon = true) { runCatching { upstream.getInputStream().copyTo(client.getOutputStream()); client.shutdownOutput() } }
        runCatching { input.copyTo(upstream.getOutputStream()) }
    }
}

/** Runs the main looper until [value] gives non-null (what the app made of a local server's answer), for up to [timeoutMs]. */
fun <T : Any> awaitMain(timeoutMs: Long = 15_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing came within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** A port on 127.0.0.1 where nothing listens. */
fun closedPort(): Int = ServerSocket(0, 1, LOOPBACK).use { it.localPort }

/** An X25519 key pair for WireGuard tests: (private, public). */
fun wireGuardKeys(): Pair<ByteArray, ByteArray> {
    val private = ByteArray(32).also { SecureRandom().nextBytes(it) }
    return private to ByteArray(32).also { X25519.scalarMultBase(private, 0, it, 0) }
}

/**
 * A WireGuard peer holding [privateKey], for [UdpResponder]: a handshake initiation (type 1) that authenticates
 * (mac1, the sealed static key and timestamp) gets a handshake response (type 2); anything else gets nothing.
 */
fun wireGuardResponder(privateKey: ByteArray, psk: ByteArray = ByteArray(32)): (ByteArray) -> ByteArray? = { packet ->
    runCatching {
        val m = packet.copyOf().also { it.fill(0, 1, 4) }
        val public = ByteArray(32).also { X25519.scalarMultBase(privateKey, 0, it, 0) }
        check(m.size == 148 && m[0] == 1.toByte() && mac(blake2s(MAC1, public), m, 116).contentEquals(m.copyOfRange(116, 132)))
        var c = blake2s("Noise_IKpsk2_25519_ChaChaPoly_BLAKE2s".encodeToByteArray())
        var h = blake2s(blake2s(c, "WireGuard v1 zx2c4 Jason@zx2c4.com".encodeToByteArray()), public)
        val ephemeral = m.copyOfRange(8, 40)
        c = kdf(c, ephemeral)[0]
        h = blake2s(h, ephemeral)
        var k = kdf(c, dh(privateKey, ephemeral)).also { c = it[0] }
        val static = aead(false, k[1], m.copyOfRange(40, 88), h)
        h = blake2s(h, m.copyOfRange(40, 88))
        k = kdf(c, dh(privateKey, static)).also { c = it[0] }
        aead(false, k[1], m.copyOfRange(88, 116), h)
        h = blake2s(h, m.copyOfRange(88, 116))
        val (own, ownPublic) = wireGuardKeys()
        c = kdf(c, ownPublic)[0]
        h = blake2s(h, ownPublic)
        c = kdf(kdf(c, dh(own, ephemeral))[0], dh(own, static))[0]
        k = kdf(c, psk)
        val empty = aead(true, k[2], ByteArray(0), blake2s(h, k[1]))
        val reply = ByteArray(92)
        reply[0] = 2
        m.copyInto(reply, 8, 4, 8)
        ownPublic.copyInto(reply, 12)
        empty.copyInto(reply, 44)
        mac(blake2s(MAC1, static), reply, 60).copyInto(reply, 60)
        reply
    }.getOrNull()
}

private val MAC1 = "mac1----".encodeToByteArray()

private fun dh(private: ByteArray, public: ByteArray) = ByteArray(32).also { X25519.scalarMult(private, 0, public, 0, it, 0) }

private fun blake2s(vararg parts: ByteArray) = Blake2sDigest(256).run { parts.forEach { update(it, 0, it.size) }; ByteArray(32).also { doFinal(it, 0) } }

private fun mac(key: ByteArray, data: ByteArray, length: Int) =
    Blake2sDigest(key, 16, null, null).run { update(data, 0, length); ByteArray(16).also { doFinal(it, 0) } }

private fun hmac(key: ByteArray, vararg parts: ByteArray) = HMac(Blake2sDigest(256)).run {
    init(KeyParameter(key)); parts.forEach { update(it, 0, it.size) }; ByteArray(32).also { doFinal(it, 0) }
}

/** WireGuard's KDF3: the three 32-byte outputs of HKDF over HMAC-BLAKE2s (KDF1 and KDF2 are its first ones). */
private fun kdf(key: ByteArray, input: ByteArray): List<ByteArray> {
    val prk = hmac(key, input)
    val t1 = hmac(prk, byteArrayOf(1))
    val t2 = hmac(prk, t1, byteArrayOf(2))
    return listOf(t1, t2, hmac(prk, t2, byteArrayOf(3)))
}

private fun aead(seal: Boolean, key: ByteArray, data: ByteArray, ad: ByteArray) = ChaCha20Poly1305().run {
    init(seal, AEADParameters(KeyParameter(key), 128, ByteArray(12), ad))
    val out = ByteArray(getOutputSize(data.size))
    doFinal(out, processBytes(data, 0, data.size, out, 0))
    out
}

/**
 * An MTProto proxy for [TcpListener] holding [secret] (16 key bytes, after 0xdd, or after 0xee with a domain): for
 * 0xee a FakeTLS hello signed with the key and a signed answer, then the obfuscated2 init, which must open (under
 * the key) to a transport tag, then a resPQ for each req_pq_multi's nonce, as a data centre answers. Anything else
 * ends the connection.
 */
fun mtProtoResponder(secret: ByteArray): (Socket) -> Unit = { socket ->
    val key = if (secret.size == 16) secret else secret.copyOfRange(1, 17)
    val input = DataInputStream(socket.getInputStream())
    val tls = secret.size > 17 && secret[0] == 0xee.toByte()
    var pending = ByteArray(0)
    fun record() = ByteArray(5).also { input.readFully(it) }.let { it + ByteArray(words(it, ByteOrder.BIG_ENDIAN).getShort(3).toInt()).also(input::readFully) }
    fun read(n: Int): ByteArray {
        if (!tls) return ByteArray(n).also(input::readFully)
        while (pending.size < n) record().let { if (it[0] == 0x17.toByte()) pending += it.copyOfRange(5, it.size) }
        return pending.copyOf(n).also { pending = pending.copyOfRange(n, pending.size) }
    }
    fun write(b: ByteArray) = socket.getOutputStream().write(if (tls) byteArrayOf(0x17, 3, 3, (b.size shr 8).toByte(), b.size.toByte()) + b else b)
    if (tls) {
        val hello = record()
        val random = hello.copyOfRange(11, 43)
        check(hmacSha256(key, hello.copyOf().also { it.fill(0, 11, 43) }).copyOf(28).contentEquals(random.copyOf(28)))
        val serverHello = byteArrayOf(2, 0, 0, 70, 3, 3) + ByteArray(32) + byteArrayOf(32) + hello.copyOfRange(44, 76) + byteArrayOf(0x13, 1, 0)
        val answer = byteArrayOf(0x16, 3, 3, 0, 74) + serverHello + byteArrayOf(0x14, 3, 3, 0, 1, 1, 0x17, 3, 3, 0, 40) + ByteArray(40)
        hmacSha256(key, random + answer).copyInto(answer, 11)
        socket.getOutputStream().write(answer)
    }
    val init = read(64)
    val decrypt = aesCtr(init.copyOfRange(8, 40), init.copyOfRange(40, 56), key)
    val back = init.copyOfRange(8, 56).reversedArray()
    val encrypt = aesCtr(back.copyOf(32), back.copyOfRange(32, 48), key)
    val tag = words(decrypt.update(init), ByteOrder.LITTLE_ENDIAN).getInt(56)
    check(tag == 0xdddddddd.toInt() && secret.size > 16 || tag == 0xeeeeeeee.toInt() && secret.size == 16)
    while (true) {
        val message = decrypt.update(read(words(decrypt.update(read(4)), ByteOrder.LITTLE_ENDIAN).getInt(0)))
        check(words(message, ByteOrder.LITTLE_ENDIAN).getInt(20) == 0xbe7e8ef1.toInt())
        val resPq = words(ByteArray(64), ByteOrder.LITTLE_ENDIAN).putLong(0).putLong(System.currentTimeMillis() / 1000 shl 32 or 1)
            .putInt(44).putInt(0x05162463).put(message, 24, 16).array()
        write(encrypt.update(words(ByteArray(4), ByteOrder.LITTLE_ENDIAN).putInt(resPq.size).array() + resPq))
    }
}

private fun words(bytes: ByteArray, order: ByteOrder) = ByteBuffer.wrap(bytes).order(order)

private fun hmacSha256(key: ByteArray, data: ByteArray) = Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

private fun aesCtr(key: ByteArray, iv: ByteArray, secret: ByteArray) = Cipher.getInstance("AES/CTR/NoPadding").apply {
    init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key + secret), "AES"), IvParameterSpec(iv))
}
