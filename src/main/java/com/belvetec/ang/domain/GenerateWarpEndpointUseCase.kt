/*
 * Builds a random endpoint: in about a quarter of calls, a bracketed IPv6 address under one of two
 * prefixes; otherwise, an IPv4 address from a template. Either way, the port is drawn from one
 * fixed list.
 */
package com.belvetec.ang.domain

import javax.inject.Inject

import kotlin.random.Random

/** Picks a random Cloudflare WARP endpoint host:port, occasionally the WARP IPv6 block. */
class GenerateWarpEndpointUseCase @Inject constructor() {

    operator fun invoke(): WarpEndpoint {
        val rnd = Random.Default
        // Draws 0..24 out of 0..99 choose IPv6, so the chance in percent equals
        // IPV6_CHANCE_PERCENT.
        val useIpv6 = rnd.nextInt(100) < IPV6_CHANCE_PERCENT

        val host = if (useIpv6) {
            generateWarpIpv6()
        } else {
            // The last octet is 0..254, and each list entry is equally likely, so a template
            // listed twice is picked twice as often.
            IP_TEMPLATES.random(rnd).replace("?", rnd.nextInt(255).toString())
        }

        val port = PORTS.random(rnd)
        return WarpEndpoint(host, port)
    }

    private fun generateWarpIpv6(): String {
        val prefix = if (Random.Default.nextInt(2) == 0) "2606:4700:d0:" else "2606:4700:d1:"
        // The prefix ends with a colon and each group starts with one, so the result contains
        // "::". For example, prefix d0 with groups 26, 255, 0 and 48879 gives
        // 2606:4700:d0::1a:ff:0:beef.
        val suffix = (0 until 4).joinToString("") { _ ->
            String.format(":%x", Random.Default.nextInt(0x10000))
        }
        // Brackets keep the address's own colons apart from a port written after it.
        return "[$prefix$suffix]"
    }

    companion object {
        private const val IPV6_CHANCE_PERCENT = 25

        private val IP_TEMPLATES = listOf(
            "188.114.96.?",
            "188.114.97.?",
            "188.114.98.?",
            "188.114.99.?",
            "162.159.192.?",
            "162.159.192.?",
            "162.159.195.?",
            "162.159.195.?",
        )

        private val PORTS = listOf(
            "500", "854", "859", "864", "878", "880", "890", "891", "894", "903",
            "908", "928", "934", "939", "942", "943", "945", "946", "955", "968",
            "987", "988", "1002", "1010", "1014", "1018", "1070", "1074", "1180",
            "1387", "1843", "2371", "2408", "2506", "3138", "3476", "3581", "3854",
            "4177", "4198", "4233", "4500", "5279", "5956", "7103", "7152", "7156",
            "7281", "7559", "8319", "8742", "8854", "8886",
        )
    }
}
