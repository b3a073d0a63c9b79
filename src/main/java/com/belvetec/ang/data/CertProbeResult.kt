package com.belvetec.ang.data

/**
 * connected is true for any outcome except a TCP dial error, e.g. a handshake error after the
 * socket opened; an empty error also counts.
 */
data class CertProbeResult(
    val commonName: String,
    val issuerOrg: String,
    val dnsNames: List<String>,
    val alpn: MasqueScan.Alpn,
    /** Whether the core reported the negotiated ALPN ([alpnName]). */
    val alpnRead: Boolean,
    val alpnName: String,
    val proto: String,
    val handshakeOk: Boolean,
    val rttMs: Int,
    val error: String,
) {
    /** True when any certificate field (CN, issuer or DNS names) was received. */
    val hasCertificate: Boolean get() = commonName.isNotEmpty() || issuerOrg.isNotEmpty() || dnsNames.isNotEmpty()

    /**
     * connected = a certificate exists or [error] does NOT begin with "dial tcp ".
     */
    val connected: Boolean get() = hasCertificate || !error.startsWith("dial tcp ")
}
