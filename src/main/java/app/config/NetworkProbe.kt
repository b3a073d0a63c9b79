package app.config

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import javax.inject.Inject
import lanledor.Lanledor

/**
 * The network lookups of the LAN info screen. "Over VPN" requests go through the app's local HTTP
 * proxy ([WebFetcher.getProxyAddress]); the public-IP lookups are those of [NetUtils].
 */
class NetworkProbe @Inject constructor() {

    /** The body of [url]; throws when the fetch fails. */
    fun httpGet(url: String, vpn: Boolean, timeoutMs: Int): String {
        val result = Lanledor.getDataFromWeb(url, "", if (vpn) WebFetcher.getProxyAddress() else "", timeoutMs.toLong(), true, false, false)
        val error = result.respError.orEmpty()
        if (error.isNotEmpty()) throw IOException(error)
        return result.respBody.orEmpty()
    }

    /** [s] cut to [max] characters, marked with " ..." when cut. */
    fun truncate(s: String, max: Int): String = if (s.length > max) s.substring(0, max) + " ..." else s

    /** A short summary of a geo-IP lookup. */
    fun describeAddress(ip: String, flag: String, countryCode: String, location: String, org: String): String =
        "$flag $ip\nCountry: $countryCode\nLocation: $location\nOrganization: $org"

    /**
     * Fetches http://host[:port]/ and then https://host[:port]/ (a scheme typed in [host] is dropped),
     * up to 200 characters of each; empty when neither answers.
     */
    fun probeHost(host: String, port: String, vpn: Boolean, timeoutMs: Int): String {
        val target = host.removePrefix("http://").removePrefix("https://") + if (port.isEmpty()) "" else ":$port/"
        val replies = listOf("http://$target", "https://$target").map { url ->
            url to runCatching { truncate(httpGet(url, vpn, timeoutMs), 200) }.getOrDefault("")
        }
        if (replies.all { it.second.isEmpty() }) return ""
        return replies.joinToString("\n----------\n\n", postfix = "\n------END------\n") { (url, body) -> "$url ->\n$body" }
    }

    /** The public IP, from the lookups in random order. */
    fun fetchPublicIp(vpn: Boolean): String = NetUtils.detectPublicIp(vpn)

    /** The public IP by the alternate way: the lookups in a fixed order. */
    fun fetchIdentIp(vpn: Boolean): String = NetUtils.detectPublicIpv4(if (vpn) WebFetcher.getProxyAddress() else "")

    /**
     * Opens a TCP connection to [host]:[port] and returns what the server sends first; throws when
     * the connection fails.
     */
    fun tcpProbe(host: String, port: Int): String = Socket().use { socket ->
        socket.connect(InetSocketAddress(host, port), TCP_TIMEOUT_MS)
        socket.soTimeout = TCP_TIMEOUT_MS
        val buffer = ByteArray(1024)
        val read = try { socket.getInputStream().read(buffer) } catch (_: SocketTimeoutException) { -1 }
        if (read > 0) String(buffer, 0, read) else "connected to $host:$port (no data received)"
    }

    private companion object {
        const val TCP_TIMEOUT_MS = 3000
    }
}
