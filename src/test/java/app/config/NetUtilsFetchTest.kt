/*
 * Runs NetUtils.doWarpRequest and WebFetcher.fetchChecked against local stub servers and checks
 * both what they return and what reaches the server. The HTTPS case first expects the self-signed
 * certificate to be refused. It then swaps the process-wide default SSLContext for one that trusts
 * the certificate, and restores the old one afterwards so other tests keep the default trust.
 */
package app.config

import com.belvetec.ang.HttpStub
import com.belvetec.ang.Reply
import com.belvetec.ang.SelfSigned
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

// The lanledor replacement's fetches through their first-commit callers, against local HTTP and HTTPS servers.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NetUtilsFetchTest {
    @Test
    fun anHttpsApiRequestCarriesHeadersAndBodyToTheDialledIpAndOnlyA2xxCounts() {
        val cert = SelfSigned("api.test", dnsNames = listOf("api.test"))
        HttpStub(cert).use { api ->
            api.on("/reg", Reply(201, """{"id":"a1"}"""))
            api.on("/gone", Reply(403, "denied"))
            KeyValueStore().putString("warp_api_ech_ip", "127.0.0.1")
            val url = "https://api.test:${api.port}"
            // A certificate no authority vouches for is refused.
            assertNull(NetUtils.doWarpRequest("POST", "$url/reg", "{}", "t1", false, "ech"))
            val before = SSLContext.getDefault()
            try {
                val anchors = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("api", cert.certificate) }
                val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(anchors) }
                SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) })
                assertEquals("""{"id":"a1"}""", NetUtils.doWarpRequest("POST", "$url/reg", """{"key":"k"}""", "t1", false, "ech"))
                // The 403 reply gives null even with trust in place, so here only the status
                // decides the result.
                assertNull(NetUtils.doWarpRequest("GET", "$url/gone", "", null, false, "ech"))
            } finally {
                SSLContext.setDefault(before)
            }
            val reg = api.requests.single { it.path == "/reg" }
            // Only the second /reg request arrives, since the refused handshake sends nothing;
            // single() would fail if both had been recorded.
            assertEquals(listOf("POST", "Bearer t1", "a-6.35-4471", "WARP for Android", """{"key":"k"}"""),
                listOf(reg.method, reg.headers["authorization"], reg.headers["cf-client-version"], reg.headers["user-agent"], reg.body))
        }
    }

    @Test
    fun aCheckedFetchNeedsTheServersMarkHeaderAndASuccessStatus() {
        HttpStub().use { server ->
            server.on("/ok") { Reply(200, "body of ${it.body}", mapOf("Server" to "mahsa")) }
            server.on("/other", Reply(200, "body", mapOf("Server" to "nginx")))
            server.on("/fail", Reply(500, "body", mapOf("Server" to "mahsa")))
            // fetchChecked gives a flag and the body: "y" with the posted token echoed back when
            // the Server header is mahsa and the status succeeds.
            assertEquals(listOf("y", "body of tok"), WebFetcher.fetchChecked("${server.url}/ok", "tok", false).toList())
            assertEquals("POST", server.requests.single().method)
            assertEquals("n", WebFetcher.fetchChecked("${server.url}/other", "tok", false)[0])
            assertEquals("n", WebFetcher.fetchChecked("${server.url}/fail", "tok", false)[0])
        }
    }
}
