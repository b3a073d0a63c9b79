package com.belvetec.ang.service

/**
 * Built-in Fastly, Akamai and Bunny CDN defaults for Psiphon: front hosts,
 * edge IPs, match regexes and verify-server-name lists.
 */
object PsiphonCdnDefaults {
    // ---- Fastly ----
    /** Front host for Fastly. */
    const val DEFAULT_FASTLY_SNI: String = "pypi.org"

    /** Fastly CDN cluster IPs. */
    val DEFAULT_FASTLY_IPS: List<String> = listOf(
        "151.101.0.223",
        "151.101.64.223",
        "151.101.128.223",
        "151.101.192.223"
    )

    // ---- Akamai ----
    const val DEFAULT_AKAMAI_SNI: String = "www.python.org"

    /** Direct Akamai edge IPs. */
    val DEFAULT_AKAMAI_IPS: List<String> = listOf(
        "2.16.11.171",
        "2.16.21.68",
        "2.16.23.141",
        "23.215.0.206",
        "23.215.0.203",
        "23.212.250.78",
        "23.12.147.29",
        "23.73.207.8",
        "23.73.207.15",
        "92.123.102.43"
    )

    // ---- Bunny CDN ----
    /** No front host is set for Bunny. */
    const val DEFAULT_BUNNY_SNI: String = ""

    /** Bunny PoP IPs. */
    val DEFAULT_BUNNY_IPS: List<String> = listOf(
        "89.187.188.228",
        "89.187.162.249",
        "185.102.217.65",
        "185.229.190.148"
    )

    // ---- Generic safety caps ----
    const val MAX_CUSTOM_IPS: Int = 64

    // ---- Per-CDN match regex lists ----
    /** Dialer-params matching for Fastly rows: hostname (case-insensitive)
     *  or 151.* IP. */
    val FASTLY_MATCH_REGEXES: List<String> = listOf("(?i)fastly", "^151\\.")

    /** Dialer-params matching for Akamai rows. */
    val AKAMAI_MATCH_REGEXES: List<String> = listOf("(?i)akamai")

    /** Dialer-params matching for Bunny rows. */
    val BUNNY_MATCH_REGEXES: List<String> = listOf("(?i)b-cdn")

    /** Dialer-params matching for any CDN-fronted row. */
    val ALL_MATCH_REGEXES: List<String> = listOf("(?i)fastly", "^151\\.", "(?i)akamai", "(?i)b-cdn")

    /** Verify-server-name list for Fastly rows. */
    val FASTLY_VERIFY_SERVER_NAMES: List<String> = listOf(
        "www.python.org",
        "pypi.org",
        "fastly.com",
        "www.fastly.com",
        "developer.fastly.com",
        "githubassets.com",
        "github.com",
        "github.io",
        "githubusercontent.com"
    )

    /** Verify-server-name list for Akamai rows. */
    val AKAMAI_VERIFY_SERVER_NAMES: List<String> = listOf(
        "www.python.org",
        "pypi.org",
        "a248.e.akamai.net",
        "a.akamaized.net",
        "a.akamaized-staging.net",
        "a.akamaihd.net",
        "a.akamaihd-staging.net",
        "www.akamai.com"
    )

    /** Verify-server-name list for Bunny rows. */
    val BUNNY_VERIFY_SERVER_NAMES: List<String> = listOf("www.b-cdn.net", "b-cdn.net")

    /** Verify-server-name list for any CDN-fronted row — concatenation of
     *  the per-CDN lists above. */
    val ALL_VERIFY_SERVER_NAMES: List<String> =
        FASTLY_VERIFY_SERVER_NAMES + AKAMAI_VERIFY_SERVER_NAMES + BUNNY_VERIFY_SERVER_NAMES
}
