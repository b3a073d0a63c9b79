package com.belvetec.ang.feature.laninfo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.NetUtils
import app.config.NetworkProbe
import app.config.WebFetcher
import com.belvetec.ang.R
import com.belvetec.ang.util.PingManager
import com.belvetec.ang.util.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Business logic for [LanInfoActivity] — every network operation of the
 * screen runs on the IO dispatcher so none of it blocks the main thread.
 *
 * The Activity reads what the user typed into the inputs, calls one method
 * below, and renders the flows this class exposes.
 *
 * - Host IP   — [geoLookup] freeipapi / ip.sb Geo
 * - Port Check — [httpCheck] HTTP, [tcpCheck] TCP
 * - Host Name — [ping] Ping, [queryDns] DNS (local resolver or DoH)
 * - Device IP — [showLanIp] LAN, [showVpnIp] VPN, [showDirectIp] Public
 */
@HiltViewModel
class LanInfoViewModel @Inject constructor(
    /** Application-scoped context — safe to hold in a long-lived ViewModel. */
    @ApplicationContext private val context: Context,
    private val ipManager: NetworkProbe,
    private val pingManager: PingManager
) : ViewModel() {

    /**
     * Emitted for every operation that should be rendered as an append-with-divider
     * entry in the result console.
     *
     * [showLongPressHint] tells the Activity to append its long-press hint
     * to the entry.
     */
    data class ResultEvent(
        val text: String,
        val showLongPressHint: Boolean = false
    )

    /**
     * With replay 0, tryEmit while no collector is subscribed drops the event. With a collector
     * that has not yet taken the last one, the single buffer slot may be full and tryEmit returns
     * false. Either way the event is lost, never suspended on.
     */
    private val _resultText = MutableSharedFlow<ResultEvent>(extraBufferCapacity = 1)
    val resultText: SharedFlow<ResultEvent> = _resultText.asSharedFlow()

    /** True from the start of an operation until its emission lands. */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** Number of operations started by runInBackground that have not finished yet. */
    private var runningOps = 0

    /**
     * Short one-shot messages the Activity shows without rendering a result entry
     * — invalid-input prompts and operation failures.
     */
    private val _statusMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val statusMessage: SharedFlow<String> = _statusMessage.asSharedFlow()

    /**
     * One-shot per-card hint. [FieldError.None] means "inputs look fine".
     */
    sealed class FieldError {
        /**
         * Emitted after validation passes, so the Activity can clear a hint shown earlier.
         */
        object None : FieldError()
        object Host : FieldError()
        object Port : FieldError()
    }

    private val _fieldError = MutableSharedFlow<FieldError>(extraBufferCapacity = 1)
    val fieldError: SharedFlow<FieldError> = _fieldError.asSharedFlow()

    /**
     * Runs [block] on the IO dispatcher and posts its [OpResult] as a result
     * entry or a status message.
     */
    private fun runInBackground(
        showLongPressHint: Boolean = false,
        block: () -> OpResult
    ) {
        // Set before the coroutine starts, so the flag is already true when the caller returns.
        runningOps++
        _isLoading.value = true
        viewModelScope.launch {
            // The block runs on IO. The code after it resumes on viewModelScope's dispatcher, so
            // the flows are updated from there. Exceptions are not caught here; each block turns
            // its own failures into an OpResult.
            val result = withContext(Dispatchers.IO) { block() }
            // Cleared before the emission once no other operation is still running, so a
            // collector reacting to the last result already sees loading as false.
            runningOps--
            _isLoading.value = runningOps > 0
            when (result) {
                is OpResult.Success ->
                    _resultText.tryEmit(ResultEvent(result.text, showLongPressHint))
                is OpResult.Status ->
                    _statusMessage.tryEmit(result.text)
            }
        }
    }

    /** Carries an operation's outcome from the worker block to the UI emission. */
    sealed class OpResult {
        /**
         * Rendered as a console entry through resultText.
         */
        data class Success(val text: String) : OpResult()
        /**
         * Shown only as a one-shot status message, with no console entry.
         */
        data class Status(val text: String) : OpResult()
    }

    /**
     * Returns [host] with an `https://` scheme prepended when it carries no
     * http/https scheme of its own.
     */
    fun buildFetchUrl(host: String): String =
        if (host.startsWith("http://") || host.startsWith("https://")) host
        else "https://$host"

    /**
     * Fetches [url]'s body (cut to 10,000 characters) as a single result entry.
     * [overVpn] routes the request through the active VPN.
     */
    fun fetchFullUrl(url: String, overVpn: Boolean) {
        runInBackground {
            val t = try {
                // Requests time out after 7000 ms. An exception turns into an "ERR :" line in the
                // console rather than a status message.
                val raw = ipManager.httpGet(url, overVpn, 7000)
                val finalResult = ipManager.truncate(raw, 10_000)

                "$url ->\n" + finalResult + "\n\n───────  END  ──────\n"
            } catch (e: Exception) {
                "ERR : ${e.message}"
            }

            if (t.isNotEmpty()) OpResult.Success(t)
            else OpResult.Status(context.getString(R.string.lan_info_unable_fetch, url))
        }
    }

    // ── prefix-based interface classification ────────────────────────────
    companion object {
        private const val PING_COUNT = 4
        private const val PING_TIMEOUT_SECONDS = 7L
        private val WIFI_PREFIXES = listOf("wlan", "swlan", "ap", "softap", "wifi", "wigig")
        private val TETHER_PREFIXES = listOf("rndis", "usb", "eth", "ncm", "bt-pan", "bnep")
        private val VPN_PREFIXES = listOf("tun", "tap", "ppp", "ipsec", "wg")
    }

    /**
     * Prefix-based LAN IPv4 detection. Classifies every interface by its name prefix into
     * WiFi (wlan/swlan/ap/softap/wifi/wigig), Tethering (rndis/usb/eth/ncm/bt-pan/bnep),
     * or VPN (tun/tap/ppp/ipsec/wg → skipped). Picks the best IPv4
     * (site-local over others, link-local last) across eligible interfaces.
     */
    private fun extractLanIp(): String {
        var ipaddress = ""
        var bestPriority = -1
        try {
            // A null enumeration means no interfaces, reported as "".
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (intf in Collections.list(interfaces)) {
                val name = intf.name ?: ""
                val lowerName = name.lowercase(Locale.ROOT)
                // Tunnel interfaces are dropped by name before their state is queried.
                if (VPN_PREFIXES.any { lowerName.startsWith(it) }) continue
                // isUp and isLoopback can throw SocketException. Such an interface is skipped
                // rather than ending the whole scan.
                try {
                    if (!intf.isUp) continue
                    if (intf.isLoopback) continue
                } catch (_: Exception) { continue }

                // Tier ranks the interface by name prefix: WiFi 3, tethering 2, anything else 1.
                // WiFi prefixes are tested first, so a name matching both lists counts as WiFi.
                val tier = when {
                    WIFI_PREFIXES.any { lowerName.startsWith(it) } -> 3
                    TETHER_PREFIXES.any { lowerName.startsWith(it) } -> 2
                    else -> 1
                }

                for (addr in Collections.list(intf.inetAddresses)) {
                    if (addr !is Inet4Address || addr.isLoopbackAddress) continue
                    val priority = when {
                        addr.isLinkLocalAddress -> 0
                        addr.isSiteLocalAddress -> tier * 10 + 2
                        else -> tier * 10 + 1
                    }
                    // Strictly greater, so on a tie the address enumerated first is kept. Starting
                    // bestPriority at -1 lets a score of 0 still be picked.
                    if (priority > bestPriority) {
                        bestPriority = priority
                        ipaddress = addr.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            // On a failure mid-scan, the best address found so far is returned, possibly "".
            e.printStackTrace()
        }
        return ipaddress
    }

    /**
     * Emits [FieldError.Host] and returns false when [host] is empty.
     */
    private fun requireHost(host: String): Boolean {
        if (host.isEmpty()) { _fieldError.tryEmit(FieldError.Host); return false }
        return true
    }

    /**
     * Emits [FieldError.Port] and returns false when [port] is empty.
     */
    private fun requirePort(port: String): Boolean {
        if (port.isEmpty()) { _fieldError.tryEmit(FieldError.Port); return false }
        return true
    }

    /**
     * Looks up geographic info for the IPv4 address [host] via the freeipapi
     * JSON API, or via ip.sb when [alternate] is set. Produces a summary with
     * flag emoji, country, city and organisation, then appends the
     * pretty-printed API JSON response. Pass [overVpn] as true to route the
     * request through the active VPN tunnel.
     *
     * Posts a single append-with-divider entry via [ResultEvent], or a single
     * status message via [statusMessage] on failure.
     */
    fun geoLookup(host: String, overVpn: Boolean, alternate: Boolean) {
        if (!requireHost(host)) return
        // Only IPv4 is accepted. The host hint is left as is and a status message is shown
        // instead.
        if (!Utils.isIpv4Address(host)) {
            val message = context.getString(R.string.lan_info_enter_valid_ipv4)
            _statusMessage.tryEmit(message)
            return
        }
        // Clears any earlier field hint only once the input has passed validation.
        _fieldError.tryEmit(FieldError.None)
        // The long-press hint goes only with the freeipapi result (alternate false).
        runInBackground(showLongPressHint = alternate.not()) {
            // Used only in the alternate (ip.sb) branch.
            val ipApiUrl = WebFetcher.urlSetting("url_ip_sb", "https://api.ip.sb/geoip/") + host
            if (alternate) {
                try {
                    val jsonStr = WebFetcher.fetchData(ipApiUrl, overVpn)
                    if (jsonStr.isNotEmpty()) {
                        // Non-JSON bodies throw here and end in the status message of the catch
                        // below.
                        val json = JSONObject(jsonStr)
                        // getString throws when a key is missing; runCatching turns every missing
                        // field into "".
                        val query = runCatching { json.getString("ip") }.getOrDefault("")
                        val countryCode = runCatching { json.getString("country_code") }.getOrDefault("")
                        val flagEmoji = if (countryCode.isNotEmpty()) NetUtils.countryFlagEmoji(countryCode) else ""
                        val org = runCatching { json.getString("isp") }.getOrDefault("")
                        var locations = runCatching { json.getString("city") }.getOrDefault("")
                        // Falls back to the timezone when no city is given
                        val timezone = runCatching { json.getString("timezone") }.getOrDefault("")
                        
                        // A parsed reply without an "ip" value is treated as a failed lookup,
                        // whatever other fields it holds.
                        val display = if (query.isNotEmpty()) {
                            if (locations.isEmpty()) {
                                locations = timezone
                            }
                            val formatted = ipManager.describeAddress(query, flagEmoji, countryCode, locations, org)
                            // The raw reply follows the summary, indented 4 spaces per level.
                            formatted + "\n\n\n" + json.toString(4)
                        } else ""
                        if (display.isNotEmpty()) OpResult.Success(display)
                        else OpResult.Status(
                            if (overVpn) context.getString(R.string.lan_info_unable_geo2_vpn, host)
                            else context.getString(R.string.lan_info_unable_geo2, host)
                        )
                    } else {
                        OpResult.Status(
                            if (overVpn) context.getString(R.string.lan_info_unable_geo2_vpn, host)
                            else context.getString(R.string.lan_info_unable_geo2, host)
                        )
                    }
                } catch (e: Exception) {
                    OpResult.Status(
                        if (overVpn) context.getString(R.string.lan_info_unable_geo2_vpn, host)
                        else context.getString(R.string.lan_info_unable_geo2, host)
                    )
                }
            } else {
                // Used only in the default (freeipapi) branch.
                val ipSbUrl = WebFetcher.urlSetting("url_freeipapi", "https://free.freeipapi.com/api/json/") + host
                try {
                    val jsonStr = WebFetcher.fetchData(ipSbUrl, overVpn)
                    if (jsonStr.isNotEmpty()) {
                        val json = JSONObject(jsonStr)
                        val query = runCatching { json.getString("ipAddress") }.getOrDefault("")
                        val countryCode = runCatching { json.getString("countryCode") }.getOrDefault("")
                        val flagEmoji = if (countryCode.isNotEmpty()) NetUtils.countryFlagEmoji(countryCode) else ""
                        val city = runCatching { json.getString("cityName") }.getOrDefault("")
                        val organization = runCatching { json.getString("asnOrganization") }.getOrDefault("")
                        // A reply without "ipAddress" is treated as a failed lookup.
                        val display = if (query.isNotEmpty()) {
                            val formatted = ipManager.describeAddress(query, flagEmoji, countryCode, city, organization)
                            formatted + "\n\n\n" + json.toString(4)
                        } else ""
                        if (display.isNotEmpty()) OpResult.Success(display)
                        else OpResult.Status(
                            if (overVpn) context.getString(R.string.lan_info_unable_geo_vpn, host)
                            else context.getString(R.string.lan_info_unable_geo, host)
                        )
                    } else {
                        OpResult.Status(
                            if (overVpn) context.getString(R.string.lan_info_unable_geo_vpn, host)
                            else context.getString(R.string.lan_info_unable_geo, host)
                        )
                    }
                } catch (e: Exception) {
                    OpResult.Status(
                        if (overVpn) context.getString(R.string.lan_info_unable_geo_vpn, host)
                        else context.getString(R.string.lan_info_unable_geo, host)
                    )
                }
            }
        }
    }

    /**
     * Runs an HTTP probe of [host]:[port] ([port] may be empty) and emits the
     * response with `showLongPressHint = true` so the Activity appends its
     * long-press hint line.
     *
     * Pass [overVpn] as true to route the request through the active VPN tunnel;
     * that path uses a longer timeout.
     */
    fun httpCheck(host: String, port: String, overVpn: Boolean) {
        if (!requireHost(host)) return
        _fieldError.tryEmit(FieldError.None)
        runInBackground(showLongPressHint = true) {
            val reason = when {
                // The tunnel path gets 3500 ms, the direct path 2500 ms.
                overVpn -> ipManager.probeHost(host, port, vpn = true, timeoutMs = 3500)
                else -> ipManager.probeHost(host, port, vpn = false, timeoutMs = 2500)
            }
            // An empty probe reply counts as failure and goes to the status message, not the
            // console.
            if (reason.isEmpty()) {
                val stringId = when {
                    overVpn && port.isEmpty() -> R.string.lan_info_unable_http_vpn
                    overVpn -> R.string.lan_info_unable_http_vpn_port
                    port.isEmpty() -> R.string.lan_info_unable_http
                    else -> R.string.lan_info_unable_http_port
                }
                // Without a port the string takes only the host; with one it takes host and port.
                // The four resources must match these argument counts.
                val message = if (port.isEmpty()) context.getString(stringId, host) else context.getString(stringId, host, port)
                OpResult.Status(message)
            } else OpResult.Success(reason)
        }
    }

    /**
     * Sends 4 pings to [host] with a 7-second timeout and emits the
     * append-with-divider entry.
     */
    fun ping(host: String) {
        if (!requireHost(host)) return
        _fieldError.tryEmit(FieldError.None)
        runInBackground {
            val reason = pingManager.ping(host, 4, timeoutSec = 7L)
            if (reason.isEmpty()) OpResult.Status(context.getString(R.string.lan_info_unable_ping))
            else OpResult.Success(reason)
        }
    }

    /**
     * Resolves [host]'s addresses and appends the reply to the console.
     * When [overVpn] is false, it uses standard [InetAddress.getAllByName]
     * DNS resolution. When [overVpn] is true, it fetches A records as JSON from
     * the Google DNS-over-HTTPS API through the active tunnel. It then appends
     * the result (or an "unable to resolve" line) to the console.
     */
    fun queryDns(host: String, overVpn: Boolean) {
        if (!requireHost(host)) return
        _fieldError.tryEmit(FieldError.None)
        runInBackground {
            var response = ""

            if (overVpn) {
                try {
                    // Only A records are asked for, so no IPv6 addresses appear on this path.
                    val url = WebFetcher.urlSetting("url_dns_google", "https://dns.google/resolve") + "?name=$host&type=A"
                    // Always fetched through the tunnel, whatever route the other lookups use.
                    val jsonStr = WebFetcher.fetchData(url, true)
                    val json = JSONObject(jsonStr)

                    // DNS rcode 0 means NOERROR. Any other code leaves the response empty and
                    // yields the "unable to resolve" message.
                    if (json.getInt("Status") == 0) {
                        // A successful reply without an Answer array (no records) also ends as
                        // "unable to resolve".
                        val answers = json.optJSONArray("Answer")
                        if (answers != null) {
                            val sb = StringBuilder()
                            for (i in 0 until answers.length()) {
                                val obj = answers.getJSONObject(i)
                                // Every answer record's data is listed, one per line, whatever its
                                // record type.
                                sb.append(obj.getString("data")).append("\n")
                            }
                            response = sb.toString()
                        }
                    }
                } catch (_: Exception) {
                    // Ignored: fall through to show "unable to resolve"
                }
            } else {
                try {
                    // The local resolver can return both IPv4 and IPv6 addresses, one per line,
                    // with a trailing newline.
                    response = InetAddress.getAllByName(host)
                        .joinToString(separator = "\n", postfix = "\n") { it.hostAddress ?: "" }
                } catch (_: Exception) {
                    // Ignored: fall through to show "unable to resolve"
                }
            }

            if (response.isEmpty()) {
                val errorDesc = if (overVpn) {
                    context.getString(R.string.lan_info_unable_resolve_vpn)
                } else {
                    context.getString(R.string.lan_info_unable_resolve)
                }
                // The failure text uses the same host-arrow format as a success but goes out as a
                // status message.
                OpResult.Status(context.getString(R.string.lan_info_host_arrow_result, host, errorDesc))
            } else OpResult.Success(context.getString(R.string.lan_info_host_arrow_result, host, response))
        }
    }

    /**
     * Fetches your public exit-point IP address without the VPN tunnel.
     * [alternate] selects the alternative lookup.
     */
    fun showDirectIp(alternate: Boolean = false) {
        runInBackground(showLongPressHint = alternate.not()) {
            // false keeps the request off the VPN tunnel.
            val ip = if (alternate) ipManager.fetchIdentIp(false) else ipManager.fetchPublicIp(false)
            if (ip.isEmpty()) OpResult.Status(context.getString(R.string.lan_info_unable_get_ip))
            else OpResult.Success(context.getString(R.string.lan_info_direct_ip_result, ip))
        }
    }

    /** Queries the public IP over the VPN tunnel and emits the result; [alternate] selects the alternative lookup. */
    fun showVpnIp(alternate: Boolean = false) {
        runInBackground(showLongPressHint = alternate.not()) {
            // true sends the request through the VPN tunnel.
            val ip = if (alternate) ipManager.fetchIdentIp(true) else ipManager.fetchPublicIp(true)
            if (ip.isEmpty()) OpResult.Status(context.getString(R.string.lan_info_unable_get_ip_vpn))
            else OpResult.Success(context.getString(R.string.lan_info_vpn_ip_result, ip))
        }
    }

    /**
     * Shows the device's LAN IPv4 address, picked from the local interfaces,
     * together with the HTTP and SOCKS proxy ports (no network call).
     *
     * Loopback, IPv6 and VPN tunnels (tun/tap/ppp/ipsec/wg) are excluded.
     * Emits a status message when no address is found.
     */
    fun showLanIp() {
        // Runs on the caller's thread without runInBackground, so isLoading is never set for this
        // call.
        val ipaddress = extractLanIp()

        if (ipaddress.isEmpty()) {
            val message = context.getString(R.string.lan_info_unable_find_lan_ip)
            _statusMessage.tryEmit(message)
            return
        }

        val httpPort = Utils.get_http_proxy_port()
        val socksPort = Utils.get_socks_proxy_port()

        _resultText.tryEmit(
            ResultEvent(
                text = context.getString(R.string.lan_info_device_summary, ipaddress, httpPort, socksPort),
                showLongPressHint = false
            )
        )
    }

    /**
     * Checks a raw TCP endpoint at [host]:[port] and emits the first 200
     * characters of the reply as an append-with-divider entry.
     */
    fun tcpCheck(host: String, port: String) {
        // Short-circuits, so an empty host emits only the host hint and the port is not checked.
        if (!requireHost(host) || !requirePort(port)) return
        _fieldError.tryEmit(FieldError.None)
        // Only a label for the result line; the probe itself is raw TCP.
        val url = "http://$host:$port"
        runInBackground {
            // A non-numeric port yields an "Invalid Port number" console entry, not a status
            // message. toIntOrNull does no range check, so "70000" passes through to tcpProbe.
            val reason = port.toIntOrNull()?.let { portInt ->
                try {
                    // Only the first 200 characters of the reply are kept.
                    val msg = ipManager.truncate(ipManager.tcpProbe(host, portInt),200)
                    msg + "\n\n───────  END  ──────\n"
                }catch (e: Exception) {
                    "ERR : ${e.message}"
                }
            } ?: "Invalid Port number\n\n───────  END  ──────\n"

            if (reason.isEmpty()) {
                OpResult.Status(context.getString(R.string.lan_info_url_arrow_result,url,context.getString(R.string.lan_info_unable_tcp)))
            } else OpResult.Success(context.getString(R.string.lan_info_url_arrow_result,url,reason))
        }
    }
}
