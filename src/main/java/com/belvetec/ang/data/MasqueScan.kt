package com.belvetec.ang.data

/**
 * Decides whether a TLS peer certificate identifies a MASQUE/Warp edge.
 */
object MasqueScan {

    const val PORT = 443

    /** SNI the probe sends. */
    const val SNI = "consumer-masque.cloudflareclient.com"

    /** Default noise mode for probes. */
    const val DEFAULT_NOISE = "quic"

    private const val MASQUE_CN = "masque.cloudflareclient.com"   // exact certificate name of the masque endpoint
    private const val MASQUE_ISSUER_O = "Cloudflare, Inc."

    /** Match marks: which of the name and issuer checks matched. */
    const val MARK_NONE = 0
    /**
     * The marks act as bits: MARK_BOTH equals MARK_NAME | MARK_ISSUER (1 | 2 = 3).
     */
    const val MARK_NAME = 1
    const val MARK_ISSUER = 2
    /** Name and issuer both match. */
    const val MARK_BOTH = 3

    enum class Alpn { NONE, ECHOED, UNKNOWN }   // NONE = no ALPN; ECHOED = a different protocol echoed back; UNKNOWN = field unreadable

    /**
     * Result of [judge]. [usable] = the masque endpoint name matched and the
     * ALPN was not echoed back.
     */
    data class Verdict(
        val marks: Int,        // MARK_NAME / MARK_ISSUER / MARK_BOTH
        val alpn: Alpn,
        val cn: String?,
        val issuerO: String?,
        val usable: Boolean,   // name matched && alpnOk
    )

    /**
     * Does this certificate belong to a MASQUE/Warp edge?
     *
     * Name matching is EXACT equality, never a suffix match.
     * Returns null when neither the name nor the issuer matches.
     */
    fun judge(cn: String?, issuerO: String?, dnsNames: List<String>, alpn: Alpn): Verdict? {
        /**
         * The name may appear as the subject CN or as any DNS name. A subdomain such as
         * x.masque.cloudflareclient.com does not match.
         */
        val nameMatch = cn == MASQUE_CN || dnsNames.any { it == MASQUE_CN }   // exact, never suffix
        val issuerMatch = issuerO == MASQUE_ISSUER_O
        val marks = when {
            nameMatch && issuerMatch -> MARK_BOTH
            nameMatch -> MARK_NAME
            issuerMatch -> MARK_ISSUER
            else -> MARK_NONE
        }
        /**
         * A match on the issuer alone still returns a verdict, but usable stays false for it.
         * UNKNOWN ALPN does not block usability.
         */
        if (marks == MARK_NONE) return null
        // only a different protocol echoed back rules the certificate out
        val alpnOk = alpn != Alpn.ECHOED
        // only a certificate carrying the masque endpoint name counts as usable
        val usable = (marks == MARK_NAME || marks == MARK_BOTH) && alpnOk
        return Verdict(marks, alpn, cn, issuerO, usable)
    }
}
