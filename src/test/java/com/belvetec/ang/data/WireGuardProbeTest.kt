/*
 * Sends WireGuardProbe initiations to local UDP peers made by wireGuardResponder. Only a peer
 * holding the key that the account names answers in a way that counts as alive. A peer with a
 * different key, a reply that does not authenticate, or a closed port counts as not alive.
 */
package com.belvetec.ang.data

import com.belvetec.ang.UdpResponder
import com.belvetec.ang.closedPort
import com.belvetec.ang.wireGuardKeys
import com.belvetec.ang.wireGuardResponder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64

class WireGuardProbeTest {
    private fun b64(key: ByteArray) = Base64.getEncoder().encodeToString(key)
    private val peer = wireGuardKeys()
    /**
     * The account holds a fresh private key of its own and the peer's public key, with reserved
     * bytes 1, 2 and 3.
     */
    private val account = WireGuardScan.Account(b64(wireGuardKeys().first), b64(peer.second), reserved = "1,2,3")

    @Test
    fun thePeerAnswersAnInitiationMadeFromItsKey() {
        UdpResponder(wireGuardResponder(peer.first)).use { server ->
            val r = WireGuardProbe.run("127.0.0.1", server.port, account, 3000)!!
            assertTrue(r.alive && r.responded)
            assertEquals(WireGuardProbe.REPLY_HANDSHAKE_RESPONSE, r.replyType)
            // The initiation begins with type 1 and then the reserved bytes. The responder zeroes
            // bytes 1 to 3 before checking mac1, so these bytes do not break its check.
            assertEquals(listOf<Byte>(1, 1, 2, 3), server.received.single().take(4))
        }
    }

    @Test
    fun anotherPeerOrNoPeerIsNotAlive() {
        UdpResponder(wireGuardResponder(wireGuardKeys().first)).use { other ->
            assertFalse(WireGuardProbe.run("127.0.0.1", other.port, account, 1000)!!.responded)
        }
        // A reply of the right type that does not authenticate counts as an answer only.
        UdpResponder { ByteArray(92).also { it[0] = 2 } }.use { impostor ->
            val r = WireGuardProbe.run("127.0.0.1", impostor.port, account, 3000)!!
            // 92 zero bytes typed 2 fail authentication: they count as responded but not alive.
            assertTrue(r.responded && !r.alive)
        }
        // No reply comes within 1000 ms from a closed port, so neither flag is set.
        val r = WireGuardProbe.run("127.0.0.1", closedPort(), account, 1000)!!
        assertFalse(r.alive || r.responded)
    }
}
