/*
 * Builds a random endpoint by filling the last octet of a randomly chosen IP template and picking
 * a port from the list that matches the normalized transport.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.util.fmt.MasqueFmt

import javax.inject.Inject

import kotlin.random.Random

/** Picks a random MASQUE endpoint IP and port for the given transport. */
class GenerateMasqueEndpointUseCase @Inject constructor() {

    operator fun invoke(transport: String): WarpEndpoint {
        val rnd = Random.Default
        val ipTemplate = IP_TEMPLATES.random(rnd)
        // nextInt(254) yields 0..253, so the octet is 1..254; a draw of 0 gives an address ending
        // in .1.
        val ip = ipTemplate.replace("?", (rnd.nextInt(254) + 1).toString())
        // Only a normalized value of exactly "h2" selects the short port list; every other
        // transport, including unrecognised ones, gets the longer list.
        val ports = if (MasqueFmt.normalizeTransport(transport) == "h2") H2_PORTS else H3_PORTS
        val port = ports.random(rnd)
        return WarpEndpoint(ip, port)
    }

    companion object {
        private val IP_TEMPLATES = listOf(
            "162.159.198.?",
            "162.159.197.?",
        )
        private val H2_PORTS = listOf("443", "8443")
        private val H3_PORTS = listOf("443", "500", "1701", "4500", "4443", "8443", "8095")
    }
}
