/*
 * Imports share links of several formats into a subscription and checks three things: each link is
 * stored there and formats back to the same text; append and failed imports change the server list
 * as expected; and stored servers build into Xray JSON. The first test imports a batch, reads each
 * guid back through MmkvManager and calls the matching codec's toUri. The second builds configs
 * with V2rayConfigUtil and reads the JSON with Gson. newMasqueKey makes a fresh EC P-256 key for
 * the MASQUE link.
 */
package com.belvetec.ang.util

import app.config.KeyValueStore
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.util.fmt.FlowDriverFmt
import com.belvetec.ang.util.fmt.GooserelayFmt
import com.belvetec.ang.util.fmt.HttpFmt
import com.belvetec.ang.util.fmt.MasqueFmt
import com.belvetec.ang.util.fmt.MasterDnsFmt
import com.belvetec.ang.util.fmt.PsiphonFmt
import com.belvetec.ang.util.fmt.SkirkFmt
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.util.Base64

/** A fresh P-256 private key, base64 PKCS#8 DER, as a MASQUE link carries it. */
internal fun newMasqueKey(): String = Base64.getEncoder().encodeToString(
    KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().private.encoded)

/** Share links imported into a subscription, stored, read back, formatted again and built into Xray configs. */
@RunWith(RobolectricTestRunner::class)
class ConfigImportTest {
    // A getter, so each use reads the current Robolectric application.
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun openStorage() {
        MMKV.initialize(app)
    }

    @Test
    fun eachCodecsLinkIsStoredInItsSubscriptionAndFormatsBackTheSame() {
        // Each link is written exactly as its codec writes it back, since the results are compared
        // as strings.
        val links = listOf(
            "http://dXNlcjpwYXNz@10.0.0.1:8080#web",
            "skirk://?config=abc&client_id=c1&permit=all#sk",
            "flowdriver://?target_ip=1.2.3.4&sni=a.com&host_header=h.com&insecure=true&folder_id=F&refresh_ms=200" +
                "&flush_ms=300&cred=e30%3D&token=#fd",
            "gooserelay://?google_host=1.1.1.1&sni=www.google.com&script_keys=k1&tunnel_key=t&socks_user=u" +
                "&socks_pass=p&permit=#gr",
            "masterdns://?domains=v.example.com&resolvers=8.8.8.8&encryption_key=key&data_encryption_method=1" +
                "&permit=&min_upload_mtu=38&min_download_mtu=100&max_upload_mtu=150&max_download_mtu=500#md",
            "psiphon://?region=DE&protocol=OSSH#ps",
            "masque://${Utils.urlEncode(newMasqueKey())}@162.159.198.1:443?transport=h2&address=172.16.0.2%2F32" +
                "&mtu=1280&remoteDNS=1.1.1.1&sni=consumer-masque.cloudflareclient.com&insecure=1&keepalive=5" +
                "&wnoise=quic&wnoisecount=15&wnoisedelay=1-2&wpayloadsize=5-10&packets=tlshello&length=10-20" +
                "&interval=1-2&fakehost_domain=f.com&fm=%7B%22a%22%3A1%7D#mq",
        )
        // A fresh subscription to import into; every stored config must carry its id.
        val subId = MmkvManager.import_Mahsa_Subscription("Codecs")
        // A line that is no link keeps its place with an empty guid.
        val guids = AngConfigManager.GFW_importBatchConfig_return_guid(
            (listOf("empty://") + links).joinToString("\r\n"), subId, false)
        // The unreadable first line keeps index 0 with an empty guid, so guids[i + 1] matches
        // links[i].
        assertEquals("", guids[0])
        val formatted = guids.drop(1).map { guid ->
            val config = MmkvManager.decodeServerConfig(guid)!!
            assertEquals(subId, config.subscriptionId)
            // toUri returns the part after the scheme, so the scheme is prefixed before comparing;
            // Psiphon's exportAsIs returns the whole link.
            val scheme = config.configType!!.protocolScheme
            // Any type not listed here, which is only the MASQUE link in this batch, falls to
            // MasqueFmt.
            when (config.configType) {
                EConfigType.HTTP -> scheme + HttpFmt.toUri(config)
                EConfigType.SKIRK -> scheme + SkirkFmt.toUri(config)
                EConfigType.FLOWDRIVER -> scheme + FlowDriverFmt.toUri(config)
                EConfigType.GOOSERELAY -> scheme + GooserelayFmt.toUri(config)
                EConfigType.MASTERDNS -> scheme + MasterDnsFmt.toUri(config)
                EConfigType.PSIPHON -> PsiphonFmt.exportAsIs(config)
                else -> scheme + MasqueFmt.toUri(config)
            }
        }
        assertEquals(links, formatted)
        // The server list holds the seven guids in import order, without the empty one.
        assertEquals(guids.drop(1), MmkvManager.decodeServerList())

        // Without append a new import replaces the subscription's servers; with append it adds to them.
        assertEquals(1, AngConfigManager.importBatchConfig(links[0], subId, false))
        assertEquals(1, MmkvManager.decodeServerList().size)
        // Appending adds the Skirk server, so the list grows to 2.
        assertEquals(1, AngConfigManager.importBatchConfig(links[1], subId, true))
        // When nothing is read, the subscription keeps its servers.
        assertEquals(0, AngConfigManager.importBatchConfig("not a link", subId, false))
        // Still 2, because the failed import counted 0 and removed nothing.
        assertEquals(2, MmkvManager.decodeServerList().size)
    }

    @Test
    fun storedServersBuildXrayConfigsWithInternalKeysFilledIn() {
        // The vmess link carries JSON encoded with Utils.encode: ws transport on path /p with TLS.
        val vmess = "vmess://" + Utils.encode("""{"ps":"tube","add":"v.example.com","port":"443",""" +
            """"id":"e0855119-4b18-4045-b903-8f699b0c5414","aid":"0","scy":"auto","net":"ws","path":"/p","tls":"tls"}""")
        val warp = "wireguard://auto@162.159.192.1:2408?address=172.16.0.2%2F32&reserved=0%2C0%2C0&publickey=pk" +
            "&presharedkey=&mtu=1280&keepalive=5&wnoise=quic&wnoisecount=15&wnoisedelay=1-2&wpayloadsize=5-10#warp"
        // Imported without a subscription; destructuring takes the first two guids in link order.
        val (vmessGuid, warpGuid) = AngConfigManager.GFW_importBatchConfig_return_guid("$vmess\n$warp", "", true)

        val json = JsonParser.parseString(V2rayConfigUtil.getV2rayConfig(app, vmessGuid).content).asJsonObject
        // The built config's first inbound is on port 10808.
        assertEquals(10808, json.getAsJsonArray("inbounds")[0].asJsonObject["port"].asInt)
        // The server's outbound comes first in the list.
        val proxy = json.getAsJsonArray("outbounds")[0].asJsonObject
        assertEquals("proxy" to "vmess", proxy["tag"].asString to proxy["protocol"].asString)
        val server = proxy.getAsJsonObject("settings").getAsJsonArray("vnext")[0].asJsonObject
        assertEquals("v.example.com:443", server["address"].asString + ":" + server["port"].asInt)
        val stream = proxy.getAsJsonObject("streamSettings")
        assertEquals(listOf("ws", "/p", "tls"), listOf(stream["network"].asString,
            stream.getAsJsonObject("wsSettings")["path"].asString, stream["security"].asString))

        // An "auto" WARP key without an internal key builds nothing; with one, the key and reserved bytes are filled.
        assertEquals(V2rayConfigUtil.Result(false, InternalKeys.MISSING), V2rayConfigUtil.getV2rayConfig(app, warpGuid))
        // With a key and reserved list stored, the build fills them in; "1, 2, 3" becomes the JSON
        // array [1,2,3].
        KeyValueStore().apply { putString("internal_warp_key", "secret="); putString("internal_warp_reserved", "1, 2, 3") }
        val built = V2rayConfigUtil.getV2rayConfig(app, warpGuid)
        assertTrue(built.status)
        val wg = JsonParser.parseString(built.content).asJsonObject.getAsJsonArray("outbounds")[0].asJsonObject
        val settings = wg.getAsJsonObject("settings")
        assertEquals("secret= [1,2,3]", settings["secretKey"].asString + " " + settings["reserved"])
        // The peer holds only the public key, the endpoint as host:port and the keepalive; the
        // empty preshared key does not appear.
        assertEquals("""[{"publicKey":"pk","endpoint":"162.159.192.1:2408","keepAlive":5}]""", settings["peers"].toString())
        // The stored server keeps its "auto" key.
        assertEquals("auto", MmkvManager.decodeServerConfig(warpGuid)!!.outboundBean!!.settings!!.secretKey)
        // A guid with no stored server fails to build.
        assertFalse(V2rayConfigUtil.getV2rayConfig(app, "no-such-guid").status)
    }
}
