package com.belvetec.ang.domain

import com.belvetec.ang.R
import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.data.MasqueGeneratorRepository
import com.belvetec.ang.data.MasqueScan
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.fmt.MasqueFmt

import javax.inject.Inject

/**
 * Classifies whether a MASQUE endpoint presents itself as a Cloudflare gateway.
 *
 * It does **not** attempt a handshake; it probes the endpoint's certificate
 * through the repository and judges it with [MasqueScan].
 *
 * Input is one [MasqueGenConfig] — the endpoint plus the camouflage-noise fields.
 * A `h3` candidate is probed with that noise and a longer timeout; the noise
 * fields are only validated for `h3`.
 *
 * Encapsulates the MASQUE endpoint validation and the probe, mapping the
 * result to a domain [MasqueEndpointCheck].
 */
class CheckMasqueEndpointUseCase @Inject constructor(
    private val repository: MasqueGeneratorRepository,
) {
    suspend operator fun invoke(input: MasqueGenConfig): MasqueEndpointCheck {
        // Trimming comes before bracket removal, so a bracketed IPv6 literal with surrounding
        // spaces still reaches the IP check bare.
        val host = input.ip.trim().removePrefix("[").removeSuffix("]")
        // A blank port defaults to 443; unparsable text becomes 0, which the 1..65535 check below
        // rejects.
        val port = if (input.port.isBlank()) 443 else (input.port.trim().toIntOrNull() ?: 0)
        val transport = MasqueFmt.normalizeTransport(input.transport)
        val h3 = transport == "h3"
        // Blank fields take defaults, so every check and the probe always get a value.
        val sni = input.sni.trim().ifEmpty { "consumer-masque.cloudflareclient.com" }
        val noise = input.noise.trim().ifEmpty { "quic" }
        val noiseCount = input.noiseCount.trim().ifEmpty { "15" }
        val noiseDelay = input.noiseDelay.trim().ifEmpty { "1-2" }
        val payloadSize = input.payloadSize.trim().ifEmpty { "5-10" }
        // Noise fields only matter for an h3 probe, so only then are they validated.
        val invalid = when {
            !Utils.isIpAddress(host) -> R.string.err_warp_ip_invalid
            port !in 1..65535 -> R.string.err_warp_port_range
            h3 && !MasqueFmt.isValidWnoise(noise) -> R.string.err_warp_noise_invalid
            h3 && !Utils.check_integer_or_range(noiseCount, 0, 50) -> R.string.err_warp_noisecount_range
            h3 && !Utils.check_integer_or_range(noiseDelay, 0, 100) -> R.string.err_warp_noisedelay_range
            h3 && !Utils.check_integer_or_range(payloadSize, 0, 100) -> R.string.err_warp_payloadsize_range
            else -> null
        }
        // Returns before any probe, so invalid input never reaches the repository.
        if (invalid != null) return MasqueEndpointCheck.Invalid(invalid)
        // h3 probes wait 8 000 ms, other transports 5 000 ms.
        val timeout = if (h3) H3_TIMEOUT_MS else H2_TIMEOUT_MS

        val r = repository.probeEndpoint(host, port, sni, transport, noise, noiseCount, noiseDelay, payloadSize, timeout)
            ?: return MasqueEndpointCheck.Unavailable

        // ALPN the gateway read, reported alongside the verdict.
        val alpnEcho = AlpnEcho(r.alpnRead, r.alpnName)
        // With no certificate there is nothing to judge, so only the ALPN echo is reported.
        if (!r.hasCertificate) return MasqueEndpointCheck.Silent(alpnEcho)

        // Empty names become null, so judge sees an absent field rather than an empty string.
        val subject = r.commonName.ifEmpty { null }
        // A null verdict means the certificate isn't judged a gateway's; the report shows the
        // common name, or the issuer when that is empty.
        val verdict = MasqueScan.judge(subject, r.issuerOrg.ifEmpty { null }, r.dnsNames, r.alpn)
            ?: return MasqueEndpointCheck.OtherCert(
                name = r.commonName.ifEmpty { r.issuerOrg },
                alpn = alpnEcho,
            )
        if (verdict.usable) return MasqueEndpointCheck.Gateway(r.rttMs, alpnEcho)
        // Marks 2 (MARK_ISSUER) means only the issuer matched.
        return MasqueEndpointCheck.Weak(
            rttMs = r.rttMs,
            issuerOnly = verdict.marks == 2,
            alpnEchoed = verdict.alpn == MasqueScan.Alpn.ECHOED,
            alpn = alpnEcho,
        )
    }

    companion object {
        const val H3_TIMEOUT_MS = 8_000
        const val H2_TIMEOUT_MS = 5_000
    }
}
