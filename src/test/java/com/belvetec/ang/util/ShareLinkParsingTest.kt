/*
 * Parses share links through the codecs and the WARP clipboard use case and checks the decoded
 * fields. The cases cover percent-encoding, base64 user info, bracketed IPv6 hosts and a link
 * found inside other clipboard text. The HTTP and Skirk cases also encode the config back and
 * compare the result with the expected link text.
 */
package com.belvetec.ang.util

import com.belvetec.ang.domain.ParseWarpClipboardResult
import com.belvetec.ang.domain.ParseWarpClipboardUseCase
import com.belvetec.ang.util.fmt.HttpFmt
import com.belvetec.ang.util.fmt.SkirkFmt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parsing helpers of Utils, through the share-link codecs that call them. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkParsingTest {
    @Test
    fun anHttpLinkWithBase64AuthAndAnIpv6HostRoundTrips() {
        val link = "http://dXNlcjpwQHNz@[2001:db8::1]:8080#My%20proxy"
        val config = HttpFmt.parse(link)!!
        val server = config.outboundBean!!.settings!!.servers!![0]
        assertEquals("2001:db8::1", server.address)
        assertEquals(8080, server.port)
        // The @ inside the decoded password does not split the host part.
        assertEquals("user" to "p@ss", server.users!![0].user to server.users!![0].pass)
        assertEquals("My proxy", config.remarks)
        // toUri leaves out the scheme and encodes the remark's space back as %20.
        assertEquals(link.removePrefix("http://"), HttpFmt.toUri(config))
        // Auth that is not base64 leaves no user:pass@host:port to match.
        assertNull(HttpFmt.parse("http://not-base64!@host:1"))
    }

    @Test
    fun aSkirkLinkDecodesItsQueryAndRemarkAndEncodesThemBack() {
        // The | and the space in the remark are given unencoded.
        val config = SkirkFmt.parse("skirk://?config=a%2Bb%3Dc&client_id=x|y#two words")
        val skirk = config.outboundBean!!.streamSettings!!.skirkSettings!!
        // The link has no permit, so it defaults to all.
        assertEquals(listOf("a+b=c", "x|y", "all"), listOf(skirk.configString, skirk.clientId, skirk.permit))
        assertEquals("two words", config.remarks)
        // Encoding back escapes +, =, | and the space, and adds permit=all.
        assertEquals("?config=a%2Bb%3Dc&client_id=x%7Cy&permit=all#two%20words", SkirkFmt.toUri(config))
    }

    @Test
    fun aWireguardLinkInTheClipboardGivesItsFourteenFields() {
        // The link sits after a label line and a leading space, with a trailing newline.
        val text = "copied:\n wireguard://aB%2Bc%2F%3D@[2606:4700::1]:2408?address=172.16.0.2%2F32" +
            "&reserved=1%2C2%2C3&publickey=pk%2B&presharedkey=&mtu=1280&keepalive=5&wnoise=quic" +
            "&wnoisecount=15&wnoisedelay=1-2&wpayloadsize=5-10#warp%20one\n"
        val result = ParseWarpClipboardUseCase()(text)
        assertTrue(result is ParseWarpClipboardResult.Success)
        val c = (result as ParseWarpClipboardResult.Success).config
        assertEquals(
            listOf("2606:4700::1", "2408", "pk+", "aB+c/=", "", "172.16.0.2/32", "1280", "1,2,3", "5", "quic",
                "15", "1-2", "5-10", "warp one"),
            listOf(c.ip, c.port, c.publicKey, c.privateKey, c.presharedKey, c.localAddress, c.mtu, c.reserved,
                c.keepalive, c.noise, c.noiseCount, c.noiseDelay, c.payloadSize, c.remark)
        )
        assertEquals(ParseWarpClipboardResult.NotFound, ParseWarpClipboardUseCase()("vless://id@host:443"))
    }
}
