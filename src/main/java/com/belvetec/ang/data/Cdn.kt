package com.belvetec.ang.data

/**
 * A CDN whose IP ranges can be scanned. [asset] is the bundled IP list file;
 * [asset] == null means the pasted list is the IP list (Custom).
 */
enum class Cdn(
    val display: String,
    val asset: String?, // null = free-entry list (paste or import)
    val certTokens: List<String>, // cert CN/SAN/Issuer substrings; empty for Masque/WireGuard/Custom
    /** Certificate domain suffixes that identify this CDN. Empty for most entries. */
    val certDomains: List<String> = emptyList(),
) {
    /**
     * Akamai is recognised only through certDomains suffixes because its token list is empty.
     */
    AKAMAI("Akamai", "ip_ranges/akamai.txt", emptyList(),
        certDomains = listOf(
            "akamai.net", "akamaihd.net", "akamaized.net", "akamaiedge.net",
            "akamaitechnologies.com", "akamaized-staging.net", "edgekey.net",
            "edgesuite.net", "akadns.net",
        )),
    /**
     * Tokens are substrings, so certificates naming these sites also classify as Fastly.
     */
    FASTLY("Fastly", "ip_ranges/fastly.txt", listOf("fastly", "pypi.org", "python.org", "github.com", "githubusercontent.com", "githubassets.com", "github.io")),
    BUNNY("Bunny", "ip_ranges/bunny.txt", listOf("b-cdn", "bunnycdn", "bunny.net")),
    CLOUDFLARE("Cloudflare", "ip_ranges/cloudflare.txt", listOf("cloudflare", "cloudflaressl")),
    MASQUE("Masque edges", "ip_ranges/masque.txt", emptyList()),
    WIREGUARD("WARP endpoints", "ip_ranges/warp.txt", emptyList()),
    /**
     * CUSTOM is the only entry with a null asset; effectiveCertTokens and effectiveCertDomains
     * give it every other entry's lists combined.
     */
    CUSTOM("Custom (paste)", null, emptyList());

    /**
     * at() throws IndexOutOfBoundsException outside 0 until entries.size; reordering the entries
     * changes which Cdn a position maps to.
     */
    companion object {
        /** The entry at [position] in declaration order. */
        fun at(position: Int): Cdn = entries[position]
    }
}

/** SNI used by default when probing this CDN. */
fun Cdn.defaultSni(): String = when (this) {
    Cdn.CLOUDFLARE -> "cloudflare.com"
    Cdn.MASQUE -> "consumer-masque.cloudflareclient.com"
    else -> "pypi.org"
}

/** Cert DOMAIN signals a tab discriminates. A dedicated tab uses its own [Cdn.certDomains];
 * [Cdn.CUSTOM] (a free list meant to catch leaks from ANY provider) covers them all.
 */
fun Cdn.effectiveCertDomains(): List<String> =
    if (this == Cdn.CUSTOM) Cdn.entries.filter { it != Cdn.CUSTOM }.flatMap { it.certDomains } else certDomains

/**
 * Cert classification tokens a tab discriminates. A dedicated tab uses its own
 * [Cdn.certTokens]; [Cdn.CUSTOM] (a free list meant to catch leaks from ANY provider)
 * covers them all.
 */
fun Cdn.effectiveCertTokens(): List<String> =
    if (this == Cdn.CUSTOM) Cdn.entries.filter { it != Cdn.CUSTOM }.flatMap { it.certTokens } else certTokens
