/*
 * Runs CertProbe against local HTTPS stubs that serve a self-signed gateway certificate, once with
 * no ALPN and once with the server choosing "h2". It then checks the fields read from the
 * handshake and MasqueScan.judge's verdict on them. A third run against a port where nothing
 * listens checks that every connection flag stays false.
 */
package com.belvetec.ang.data

import com.belvetec.ang.HttpStub
import com.belvetec.ang.SelfSigned
import com.belvetec.ang.closedPort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

// Robolectric's Conscrypt drops the ALPN that SSLParameters carry, so these handshakes use the JDK's TLS.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CertProbeTest {
    /**
     * The certificate is self-signed, so the issuer organisation read by the probe is the same
     * organisation given here. Its single DNS name matches the common name.
     */
    private val gateway = SelfSigned("masque.cloudflareclient.com", "Cloudflare, Inc.", listOf("masque.cloudflareclient.com"))

    @Test
    fun aGatewayCertificateIsReadAndJudgedByItsNamesAndAlpn() {
        // With no alpn list the stub offers an empty protocol list, so no protocol is negotiated
        // and the probe reports Alpn.NONE.
        HttpStub(gateway).use { server ->
            val r = CertProbe.run("127.0.0.1", server.port, MasqueScan.SNI, CertProbe.CARRIER_H2, 3000)!!
            assertTrue(r.handshakeOk && r.connected)
            assertEquals("Cloudflare, Inc.", r.issuerOrg)
            assertEquals(MasqueScan.Alpn.NONE, r.alpn)
            assertTrue(MasqueScan.judge(r.commonName, r.issuerOrg, r.dnsNames, r.alpn)!!.usable)
        }
        // A front that echoes the offered protocol is not a gateway.
        HttpStub(gateway, alpn = listOf("h2")).use { server ->
            val r = CertProbe.run("127.0.0.1", server.port, MasqueScan.SNI, CertProbe.CARRIER_H2, 3000)!!
            // The stub picks "h2" from what the probe offers, so the negotiated name is exactly
            // "h2".
            assertEquals("h2", r.alpnName)
            assertFalse(MasqueScan.judge(r.commonName, r.issuerOrg, r.dnsNames, r.alpn)!!.usable)
        }
    }

    @Test
    fun aPortWhereNothingListensIsNotConnected() {
        val r = CertProbe.run("127.0.0.1", closedPort(), MasqueScan.SNI, CertProbe.CARRIER_H2, 3000)!!
        // The result is still non-null (the !! would throw otherwise); only its flags show that
        // the connection was refused.
        assertFalse(r.handshakeOk || r.connected || r.hasCertificate)
    }
}
