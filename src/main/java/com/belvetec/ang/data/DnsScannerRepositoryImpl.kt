package com.belvetec.ang.data

import android.content.Context
import app.config.KeyValueStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.Random
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Probes resolvers with a real DNS query over UDP: an A query for [QUERY_NAME] to port 53 ([PORT_SETTING]). A reply
 * with this query's id, NOERROR and at least one answer counts as found; any other reply or an
 * unreachable port as refused; no reply within [TIMEOUT_MS] as a timeout. The default list is the
 * asset [RESOLVERS_ASSET], read with [parseResolverList].
 */
@Singleton
class DnsScannerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : DnsScannerRepository {

    override fun loadResolvers(): Collection<String> =
        context.assets.open(RESOLVERS_ASSET).bufferedReader().use { it.readText() }.parseResolverList()

    override suspend fun probe(address: String): DnsProbe = withContext(Dispatchers.IO) {
        try {
            DnsProbe(address, exchange(address), false)
        } catch (_: SocketTimeoutException) {
            DnsProbe(address, null, true)
        } catch (_: IOException) {
            DnsProbe(address, null, false)
        }
    }

    /** The reply time in ms when [address] answers the query, or null when its reply is not an answer. */
    private fun exchange(address: String): Long? = DatagramSocket().use { socket ->
        val id = Random().nextInt(0x10000)
        val query = buildQuery(id)
        socket.soTimeout = TIMEOUT_MS
        socket.connect(InetAddress.getByName(address), KeyValueStore().getString(PORT_SETTING, "$DNS_PORT").toInt())
        val start = System.nanoTime()
        socket.send(DatagramPacket(query, query.size))
        val reply = DatagramPacket(ByteArray(512), 512)
        // A reply to another query id is not this one's: wait on for ours until the timeout.
        do socket.receive(reply) while (reply.length < 12 || reply.data.u16(0) != id)
        val latency = (System.nanoTime() - start) / 1_000_000
        val data = reply.data
        latency.takeIf { data[2].toInt() and 0x80 != 0 && data[3].toInt() and 0x0F == 0 && data.u16(6) > 0 }
    }

    private fun ByteArray.u16(at: Int) = (this[at].toInt() and 0xFF shl 8) or (this[at + 1].toInt() and 0xFF)

    /** A standard query (recursion desired) for the A record of [QUERY_NAME]. */
    private fun buildQuery(id: Int): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        out.write(byteArrayOf((id shr 8).toByte(), id.toByte(), 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0))
        for (label in QUERY_NAME.split('.')) {
            out.write(label.length)
            out.write(label.toByteArray())
        }
        out.write(byteArrayOf(0, 0, 1, 0, 1))
        return out.toByteArray()
    }

    companion object {
        const val RESOLVERS_ASSET = "dns_resolvers.txt"
        const val QUERY_NAME = "google.com"
        const val DNS_PORT = 53
        /** Setting that holds another port for the resolvers (a test's local responders); [DNS_PORT] by default. */
        const val PORT_SETTING = "dns_scan_port"
        const val TIMEOUT_MS = 2000
    }
}

/**
 * The resolver addresses in [this] text: IPv4 addresses and CIDR ranges (expanded to every address),
 * separated by new lines, spaces or commas; lines starting with # and anything else are skipped.
 */
fun String.parseResolverList(): List<String> =
    resolverEntries().flatMap { cidr -> (cidr.base until cidr.base + cidr.size).map(::longToIp) }

/** How many resolver addresses [this] text holds, counting each CIDR range by its size. */
fun String.countResolverAddresses(): Long = resolverEntries().sumOf { it.size }

@JvmName("countResolverAddressesOf")
fun countResolverAddresses(text: String): Long = text.countResolverAddresses()

private fun String.resolverEntries(): List<Cidr> =
    lineSequence().filterNot { it.trim().startsWith("#") }
        .flatMap { it.split(' ', ',', '\t', ';') }
        .mapNotNull(::parseCidr).toList()
