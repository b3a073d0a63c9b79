/*
 * Tests the LAN info view model's network tools against two local HTTP stubs. One stub answers
 * direct requests and the other stands in as the app's HTTP proxy, and lookup URLs are pointed at
 * them through KeyValueStore keys. Every output of the three flows is appended to out in arrival
 * order: result text, status messages, and field errors other than None. next() awaits and removes
 * the oldest entry, so each call is checked against exactly one output. The stubs are fields,
 * created for each test instance and closed after each test.
 */
package com.belvetec.ang.feature.laninfo

import androidx.lifecycle.viewModelScope
import app.config.KeyValueStore
import app.config.NetworkProbe
import com.belvetec.ang.HttpStub
import com.belvetec.ang.R
import com.belvetec.ang.Reply
import com.belvetec.ang.TcpListener
import com.belvetec.ang.awaitMain
import com.belvetec.ang.closedPort
import com.belvetec.ang.util.PingManager
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.NetworkInterface
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanInfoViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Answers requests made without the proxy, and also serves as the target URL host.
     */
    private val direct = HttpStub()
    /**
     * Serves every "over VPN" request, so its replies differ from the direct stub's to tell the
     * two paths apart.
     */
    private val proxy = HttpStub()
    private lateinit var vm: LanInfoViewModel
    /** What the screen gets: "result: ..." entries, "status: ..." messages and field errors. */
    private val out = CopyOnWriteArrayList<Any>()

    @Before
    fun open() {
        MMKV.initialize(app)
        // The app's local proxy port, as Psiphon's is kept: "over VPN" requests go through the proxy stub.
        KeyValueStore().apply { putString("is_psiphon_running", "y"); putString("psiphon_http_port", "${proxy.port}") }
        // Built after the proxy settings are written.
        vm = LanInfoViewModel(app, NetworkProbe(), PingManager())
        vm.viewModelScope.launch { vm.resultText.collect { out += "result: ${it.text}" } }
        vm.viewModelScope.launch { vm.statusMessage.collect { out += "status: $it" } }
        // None is filtered out, so only real field errors take a place in out.
        vm.viewModelScope.launch { vm.fieldError.collect { if (it != LanInfoViewModel.FieldError.None) out += it } }
    }

    @After
    fun close() {
        direct.close()
        proxy.close()
    }

    /**
     * Waits on the main looper until an output arrives, then takes the oldest one.
     */
    private fun next(): Any = awaitMain { out.removeFirstOrNull() }

    private fun setUrl(key: String, url: String) = KeyValueStore().putString(key, url)

    @Test
    fun publicIpDirectAndOverTheProxyByBothLookups() {
        direct.on("/ip", Reply(body = "203.0.113.7"))
        direct.on("/json", Reply(body = """{"status":"success","query":"203.0.113.7"}"""))
        proxy.on("/ip", Reply(body = "198.51.100.9"))
        setUrl("url_ipify", "${direct.url}/ip")
        // This path has no route on the stub.
        setUrl("url_bigdatacloud", "${direct.url}/none")
        setUrl("url_ip_api", "${direct.url}/json")
        vm.showDirectIp()
        assertEquals("result: " + app.getString(R.string.lan_info_direct_ip_result, "203.0.113.7"), next())
        vm.showVpnIp()
        // The answer is the proxy stub's address, which shows the VPN lookup went through the
        // proxy.
        assertEquals("result: " + app.getString(R.string.lan_info_vpn_ip_result, "198.51.100.9"), next())
        // The alternate lookup asks in a fixed order; with ipify gone, ip-api answers.
        direct.on("/ip", Reply(404))
        vm.showDirectIp(alternate = true)
        assertEquals("result: " + app.getString(R.string.lan_info_direct_ip_result, "203.0.113.7"), next())
        vm.showVpnIp(alternate = true)
        assertEquals("result: " + app.getString(R.string.lan_info_vpn_ip_result, "198.51.100.9"), next())
        // With the proxy's /ip failing, the result is a status message rather than a result entry.
        proxy.on("/ip", Reply(404))
        vm.showVpnIp()
        assertEquals("status: " + app.getString(R.string.lan_info_unable_get_ip_vpn), next())
    }

    @Test
    fun dnsLookupBySystemAndOverHttpsThroughTheProxy() {
        vm.queryDns("localhost", overVpn = false)
        // Only the text before the addresses is compared, since the system resolver's answers for
        // localhost can vary.
        assertTrue(next().toString().startsWith("result: " + app.getString(R.string.lan_info_host_arrow_result, "localhost", "").trim()))
        // The DNS URL names the direct stub, yet the route is on the proxy stub, because the
        // over-VPN query goes through the proxy.
        proxy.on("/resolve", Reply(body = """{"Status":0,"Answer":[{"data":"192.0.2.44"},{"data":"192.0.2.45"}]}"""))
        setUrl("url_dns_google", "${direct.url}/resolve")
        vm.queryDns("host.test", overVpn = true)
        // Each answer's data is followed by a newline in the result.
        assertEquals("result: " + app.getString(R.string.lan_info_host_arrow_result, "host.test", "192.0.2.44\n192.0.2.45\n"), next())
        // The proxy saw exactly one request, asking for an A record of the host.
        assertEquals("name=host.test&type=A", proxy.requests.single().query)
        // A reply with Status 3 and no Answer gives a status message that joins the host and the
        // unable-to-resolve text.
        proxy.on("/resolve", Reply(body = """{"Status":3}"""))
        vm.queryDns("none.test", overVpn = true)
        val unable = app.getString(R.string.lan_info_unable_resolve_vpn)
        assertEquals("status: " + app.getString(R.string.lan_info_host_arrow_result, "none.test", unable), next())
    }

    @Test
    fun pingTcpAndHttpChecksAndTheirMissingFields() {
        // An empty host is refused with a Host field error before anything is sent.
        vm.ping("")
        assertEquals(LanInfoViewModel.FieldError.Host, next())
        vm.ping("127.0.0.1")
        val ping = next().toString()
        // Without /system/bin/ping the manager's own failure is the result.
        if (File("/system/bin/ping").exists()) assertTrue(ping, ping.contains("127.0.0.1"))
        else assertTrue(ping, ping.startsWith("result: Command failed"))

        // A host without a port gives a Port field error.
        vm.tcpCheck("127.0.0.1", "")
        assertEquals(LanInfoViewModel.FieldError.Port, next())
        // The listener sends a banner on connect, and the result shows it after the URL arrow.
        TcpListener { it.getOutputStream().write("SSH-2.0-local\r\n".toByteArray()) }.use { tcp ->
            vm.tcpCheck("127.0.0.1", "${tcp.port}")
            val url = "http://127.0.0.1:${tcp.port}"
            assertTrue(next().toString().startsWith("result: " + app.getString(R.string.lan_info_url_arrow_result, url, "SSH-2.0-local")))
        }
        vm.tcpCheck("127.0.0.1", "${closedPort()}")
        // A closed port gives an error line in the result.
        assertTrue(next().toString().contains("ERR : "))

        direct.on("/", Reply(body = "hello from the stub"))
        vm.httpCheck("127.0.0.1", "${direct.port}", overVpn = false)
        // The result is the URL, an arrow, a newline and the body of the stub's root page.
        assertTrue(next().toString().contains("http://127.0.0.1:${direct.port}/ ->\nhello from the stub"))
        val closed = "${closedPort()}"
        // A refused HTTP port gives a status message naming the host and port.
        vm.httpCheck("127.0.0.1", closed, overVpn = false)
        assertEquals("status: " + app.getString(R.string.lan_info_unable_http_port, "127.0.0.1", closed), next())
    }

    @Test
    fun aFetchedUrlIsCutAtTenThousandCharacters() {
        // 12,000 characters are cut to the first 10,000, followed by " ...".
        direct.on("/page", Reply(body = "x".repeat(12_000)))
        vm.fetchFullUrl("${direct.url}/page", overVpn = false)
        val text = next().toString()
        assertTrue(text.startsWith("result: ${direct.url}/page ->\n" + "x".repeat(10_000) + " ..."))
        assertEquals(10_000, text.count { it == 'x' })
    }

    @Test
    fun geoIpOfAnAddressAndOnlyOfAnIpv4() {
        // The route includes the address, so the lookup appends the IP to the stored base URL,
        // which ends in a slash.
        direct.on("/api/json/203.0.113.7", Reply(body = """{"ipAddress":"203.0.113.7","countryCode":"DE","cityName":"Berlin","asnOrganization":"Example AS"}"""))
        setUrl("url_freeipapi", "${direct.url}/api/json/")
        vm.geoLookup("203.0.113.7", overVpn = false, alternate = false)
        val text = next().toString()
        // The text starts with the regional-indicator pair for DE, then the address, country, city
        // and organization lines.
        assertTrue(text, text.startsWith("result: \uD83C\uDDE9\uD83C\uDDEA 203.0.113.7\nCountry: DE\nLocation: Berlin\nOrganization: Example AS"))
        // A host name is refused with a message asking for a valid IPv4 address.
        vm.geoLookup("host.test", overVpn = false, alternate = false)
        assertEquals("status: " + app.getString(R.string.lan_info_enter_valid_ipv4), next())
    }

    @Test
    fun lanAddressWithTheProxyPorts() {
        // The HTTP and SOCKS ports are written to the SETTING store, and the summary must show
        // them.
        MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).apply { encode("pref_http_port", "18080"); encode("pref_socks_port", "11080") }
        // Collects the expected addresses: IPv4 only (4 bytes), from interfaces that are up and
        // not loopback.
        val lan = NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }.filter { it.address.size == 4 }.map { it.hostAddress }
        vm.showLanIp()
        val text = next().toString()
        // With no such address the view model reports it cannot find one; otherwise the summary
        // must name one of them with both ports.
        if (lan.isEmpty()) assertEquals("status: " + app.getString(R.string.lan_info_unable_find_lan_ip), text)
        else assertTrue(text, lan.any { text == "result: " + app.getString(R.string.lan_info_device_summary, it, "18080", "11080") })
    }
}
