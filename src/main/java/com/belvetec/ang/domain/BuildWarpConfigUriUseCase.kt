/*
 * Checks a WireGuard form and, if it passes, builds a wireguard URI, which is returned together
 * with an optional non-blocking warning. Defaults are filled in first. The reserved field is then
 * parsed into three values, with flags recording how the parse failed. A single when expression
 * picks the first error in priority order. The preshared-key warning is carried in both the error
 * and the success outcome, so callers can show it alongside either.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.AppConfig
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Assembles and validates a WARP (WireGuard) config URI.
 */
class BuildWarpConfigUriUseCase @Inject constructor() {

    operator fun invoke(input: WarpConfig): BuildWarpUriOutcome {
        val reservedClean = input.reserved.replace(Regex("\\s+"), "")
        // A non-numeric port becomes 0 and fails the 1..65535 check below.
        val portInt = input.port.toIntOrNull() ?: 0
        // A non-numeric MTU quietly falls back to 1280, so the MTU check below rejects only
        // numbers outside 1..65535.
        val mtuVal = if (input.mtu.isNotEmpty()) input.mtu.toIntOrNull() ?: 1280 else 1280
        // A non-numeric keepalive likewise becomes 5 and passes; only numbers outside 0..100 are
        // rejected.
        val keepaliveVal = if (input.keepalive.isNotEmpty()) input.keepalive.toIntOrNull() ?: 5 else 5
        val localAddress = input.localAddress.ifEmpty { "172.16.0.2/32" }
        val noise = input.noise.ifEmpty { "quic" }
        val noiseCount = input.noiseCount.ifEmpty { "15" }
        val noiseDelay = input.noiseDelay.ifEmpty { "1-2" }
        val payloadSize = input.payloadSize.ifEmpty { "5-10" }
        val remark = input.remark.ifEmpty {
            "W ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())}"
        }
        var warningResId: Int? = null

        // Optional preshared key length warning (non-blocking)
        if (input.presharedKey.isNotEmpty() && input.presharedKey.length != 44) {
            warningResId = R.string.err_warp_preshared_key_length
        }

        // --- Validation ---
        // Parse reserved for validation
        var reservedParseErrText = false
        var haveReservedParseErr = false
        var reservedValidation: IntArray? = null
        if (reservedClean.isNotEmpty()) {
            try {
                // For example, "1,2,3" gives [1,2,3]. "1,2" parses but has size 2, giving a format
                // error. "1,2,300" gives a range error. "a,b,c" throws, giving a format error.
                reservedValidation = reservedClean.split(",").map { it.toInt() }.toIntArray()
                if (reservedValidation.size != 3) {
                    haveReservedParseErr = true
                    reservedParseErrText = false
                } else if (reservedValidation.any { it < 0 || it >= 256 }) {
                    haveReservedParseErr = true
                    reservedParseErrText = true
                }
            } catch (e: Exception) {
                reservedValidation = null
                haveReservedParseErr = true
                reservedParseErrText = false
            }
        }

        // Conditions are tested from top to bottom and the first match wins, so a missing field
        // hides key-length errors, a key-length error hides IP errors, and so on.
        val errorResId = when {
            input.publicKey.isEmpty() || input.privateKey.isEmpty() || input.ip.isEmpty() || input.port.isEmpty() -> R.string.err_warp_required_fields
            input.publicKey.length != 44 -> R.string.err_warp_public_key_length
            input.privateKey.length != 44 -> R.string.err_warp_private_key_length
            // A private key that starts with CF_PUBLIC_KEY_PREFIX is treated as the public key
            // having been typed into the private-key field.
            input.privateKey.startsWith(CF_PUBLIC_KEY_PREFIX) -> R.string.err_warp_keys_misplaced
            !Utils.isIpAddress(input.ip) -> R.string.err_warp_ip_invalid
            portInt !in 1..65535 -> R.string.err_warp_port_range
            input.mtu.isNotEmpty() && mtuVal !in 1..65535 -> R.string.err_warp_mtu_invalid
            reservedClean.isNotEmpty() && haveReservedParseErr && !reservedParseErrText -> R.string.err_warp_reserved_format
            reservedClean.isNotEmpty() && haveReservedParseErr && reservedParseErrText -> R.string.err_warp_reserved_range
            // This case is also reached when reserved is blank, because reservedValidation then
            // stays null, so a reserved value is in effect required.
            reservedValidation == null || reservedValidation.size != 3 -> R.string.err_warp_reserved_invalid
            // Noise must either be one of the preset names or pass the hex-pattern check.
            !AppConfig.WIREGUARD_WNOISE_PRESETS.contains(noise) && !Utils.check_hex_pattern(noise) -> R.string.err_warp_noise_invalid
            !Utils.check_integer_or_range(noiseCount, 0, 50) -> R.string.err_warp_noisecount_range
            !Utils.check_integer_or_range(noiseDelay, 0, 100) -> R.string.err_warp_noisedelay_range
            !Utils.check_integer_or_range(payloadSize, 0, 100) -> R.string.err_warp_payloadsize_range
            keepaliveVal !in 0..100 -> R.string.err_warp_keepalive_range
            else -> null
        }
        if (errorResId != null) return BuildWarpUriOutcome(
            warningResId,
            BuildWarpUriResult.Error(errorResId)
        )

        return try {
            // The reserved values are joined with %2C, an encoded comma, while the noise fields
            // are inserted without urlEncode; the !! is not needed because validation has already
            // guaranteed three values.
            val uri = "wireguard://${Utils.urlEncode(input.privateKey)}@${Utils.getIpv6Address(input.ip)}:$portInt" +
                    "?address=${Utils.urlEncode(localAddress)}" +
                    "&reserved=${reservedValidation?.get(0)}%2C${reservedValidation?.get(1)}%2C${reservedValidation?.get(2)}" +
                    "&publickey=${Utils.urlEncode(input.publicKey)}" +
                    "&presharedkey=${Utils.urlEncode(input.presharedKey)}" +
                    "&mtu=$mtuVal" +
                    "&keepalive=$keepaliveVal" +
                    "&wnoise=$noise" +
                    "&wnoisecount=$noiseCount" +
                    "&wnoisedelay=$noiseDelay" +
                    "&wpayloadsize=$payloadSize" +
                    "#${Utils.urlEncode(remark)}"
            // The warning travels with the success result, so a URI is still produced when the
            // preshared key has an unusual length.
            BuildWarpUriOutcome(warningResId, BuildWarpUriResult.Success(uri))
        } catch (e: Exception) {
            BuildWarpUriOutcome(warningResId, BuildWarpUriResult.Error(R.string.err_warp_gen_url_conversion))
        }
    }

    companion object {
        /**
         * Matched against the start of the private key during validation.
         */
        private const val CF_PUBLIC_KEY_PREFIX = "bmXOC+F1FxEMF9dyiK2H5"
    }
}
