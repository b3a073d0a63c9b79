/*
 * Validates a WARP endpoint's fields and, only if all pass, probes it once through the repository.
 * Empty noise fields get defaults before validation, so the defaults are checked the same way as
 * user input. The first failing check picks the error resource. A blank public key is replaced
 * with a fixed peer key, and whitespace is removed from reserved, before both go into the probe's
 * account. A probe result maps to Alive, Answered or Silent in that order of priority, and a null
 * result maps to Unavailable.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.AppConfig
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpGeneratorRepository
import com.belvetec.ang.data.WireGuardScan
import com.belvetec.ang.util.Utils

import javax.inject.Inject

/**
 * Classifies a WARP endpoint: field validation (port, keys, noise) runs
 * first, then the repository's reachability probe runs once.
 */
class CheckWarpEndpointUseCase @Inject constructor(
    private val repository: WarpGeneratorRepository,
) {
    /** Classifies [input] and returns one [WarpEndpointCheck]; Unavailable when the probe yields no result. */
    suspend operator fun invoke(input: WarpConfig): WarpEndpointCheck {
        // A non-numeric port such as "abc" becomes 0 and then fails the 1..65535 range check.
        val port = input.port.toIntOrNull() ?: 0
        val noise = input.noise.ifEmpty { DEFAULT_NOISE }
        val noiseCount = input.noiseCount.ifEmpty { DEFAULT_NOISE_COUNT }
        val noiseDelay = input.noiseDelay.ifEmpty { DEFAULT_NOISE_DELAY }
        val payloadSize = input.payloadSize.ifEmpty { DEFAULT_PAYLOAD_SIZE }

        // Checks run top to bottom and the first match wins. For example, an empty ip with a
        // 10-character private key reports the required-field error, not the length error.
        val invalid = when {
            input.ip.isEmpty() || input.port.isEmpty() || input.privateKey.isEmpty() ->
                R.string.err_warp_check_required
            // 44 characters is the length of a 32-byte key in padded Base64.
            input.privateKey.length != 44 ->
                R.string.err_warp_private_key_length
            input.publicKey.isNotEmpty() && input.publicKey.length != 44 ->
                R.string.err_warp_public_key_length
            !Utils.isIpAddress(input.ip) -> R.string.err_warp_ip_invalid
            port !in 1..65535 -> R.string.err_warp_port_range
            // Noise is accepted if it is one of the presets or if it passes the hex pattern check.
            noise !in AppConfig.WIREGUARD_WNOISE_PRESETS && !Utils.check_hex_pattern(noise) ->
                R.string.err_warp_noise_invalid
            !Utils.check_integer_or_range(noiseCount, 0, 50) -> R.string.err_warp_noisecount_range
            !Utils.check_integer_or_range(noiseDelay, 0, 100) -> R.string.err_warp_noisedelay_range
            !Utils.check_integer_or_range(payloadSize, 0, 100) -> R.string.err_warp_payloadsize_range
            else -> null
        }
        if (invalid != null) return WarpEndpointCheck.Invalid(invalid)

        // A blank public key falls back to Cloudflare's WARP peer key.
        val publicKey = input.publicKey.ifEmpty { "bmXOC+F1FxEMF9dyiK2H5/1SUtzH0JuVo51h2wPfgyo=" }
        // The preshared key is passed on without any length or format check.
        val account = WireGuardScan.Account(
            privateKey = input.privateKey,
            publicKey = publicKey,
            presharedKey = input.presharedKey,
            // Whitespace is stripped from the reserved field.
            reserved = input.reserved.replace(Regex("\\s+"), ""),
        )

        val r = repository.probeEndpoint(
            address = input.ip,
            port = port,
            account = account,
            noise = noise,
            noiseCount = noiseCount,
            noiseDelay = noiseDelay,
            payloadSize = payloadSize,
            timeoutMs = TIMEOUT_MS,
        ) ?: return WarpEndpointCheck.Unavailable

        // Alive takes priority over responded, so a result that is both reports Alive.
        return when {
            r.alive -> WarpEndpointCheck.Alive(r.rttMs, r.attempts)
            r.responded -> WarpEndpointCheck.Answered(r.replyType)
            else -> WarpEndpointCheck.Silent(r.attempts)
        }
    }

    companion object {
        // WireGuard message type of a cookie reply.
        const val REPLY_COOKIE = 3

        /**
         * Every probe uses this one timeout, whatever the noise settings are.
         */
        const val TIMEOUT_MS = 5_000

        // Fallbacks for noise fields left empty.
        private const val DEFAULT_NOISE = "quic"
        private const val DEFAULT_NOISE_COUNT = "15"
        private const val DEFAULT_NOISE_DELAY = "1-2"
        private const val DEFAULT_PAYLOAD_SIZE = "5-10"
    }
}
