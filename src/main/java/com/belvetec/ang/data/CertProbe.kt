package com.belvetec.ang.data

import com.belvetec.ang.util.Utils
import lanledor.CertResult
import lanledor.Lanledor
import org.json.JSONObject

private const val DIAL_ERROR_PREFIX = "dial tcp "

object CertProbe {
    const val CARRIER_H3 = "h3"

    const val CARRIER_H2 = "h2"

    const val CARRIER_AUTO = "auto"

    /** QUIC version for the h3 carrier; empty = field omitted. */
    const val QUIC_VERSION_AUTO = ""

    const val QUIC_VERSION_V1 = "v1"

    /**
     * Fetches the certificate of [address]:[port] through the native core.
     * Returns null when the probe fails.
     */
    fun run(
        address: String, // resolved IPv4 (or IPv6) target
        port: Int,
        sni: String,
        carrier: String,
        timeoutMs: Int,
        // Optional noise/payload-size settings, only sent on the h3 carrier; empty string = field omitted.
        noise: String = "",
        noiseCount: String = "",
        noiseDelay: String = "",
        payloadSize: String = "",
        // QUIC version for h3 — see QUIC_VERSION_AUTO. Ignored on h2.
        quicVersion: String = QUIC_VERSION_AUTO,
    ): CertProbeResult? {
        // Only an exact "h3" counts as h3; "h2" and "auto" get none of the QUIC, noise or payload
        // fields.
        val isH3 = carrier == CARRIER_H3
        val configJson = JSONObject().apply {
            put("address", "${Utils.getIpv6Address(address)}:$port")
            put("serverName", sni)
            put("alpn", carrier)
            put("timeout", timeoutMs)
            if (isH3) {
                put("disableChromeParrot", true)
                if (quicVersion.isNotEmpty()) put("quicVersion", quicVersion)
                if (noise.isNotEmpty()) put("wnoise", noise)
                if (noiseCount.isNotEmpty()) put("wnoisecount", noiseCount)
                if (noiseDelay.isNotEmpty()) put("wnoisedelay", noiseDelay)
                if (payloadSize.isNotEmpty()) put("wpayloadsize", payloadSize)
            }
        }
        // A null result and an exception from the native call both end in null, so callers cannot
        // tell them apart.
        val r: CertResult = runCatching {
            Lanledor.probeCert(configJson.toString()) ?: return null
        }.getOrElse { return null }
        // Null strings from the core become empty; dnsNames is comma-separated, e.g. "a.com,
        // ,b.com" becomes [a.com, b.com].
        return CertProbeResult(
            commonName = r.commonName.orEmpty(),
            issuerOrg = r.issuerOrg.orEmpty(),
            dnsNames = r.dnsNames.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() },
            alpn = when {
                // On h3 the ALPN is never classified, even when the core read one; alpnRead and
                // alpnName still carry it.
                isH3 -> MasqueScan.Alpn.UNKNOWN
                !r.alpnKnown -> MasqueScan.Alpn.UNKNOWN
                r.alpn.orEmpty().isEmpty() -> MasqueScan.Alpn.NONE
                else -> MasqueScan.Alpn.ECHOED
            },
            alpnRead = r.alpnKnown,
            alpnName = if (!r.alpnKnown) "" else r.alpn.orEmpty(),
            proto = r.proto.orEmpty(),
            handshakeOk = r.handshakeOK,
            rttMs = r.rttMs.toInt(),
            error = r.respError.orEmpty(),
        )
    }
}
