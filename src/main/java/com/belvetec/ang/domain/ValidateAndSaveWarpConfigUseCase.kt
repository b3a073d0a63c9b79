package com.belvetec.ang.domain

import com.belvetec.ang.AppConfig
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpConfigRepository
import com.belvetec.ang.data.WarpConfigResult
import com.belvetec.ang.data.WarpField
import com.belvetec.ang.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Validates a WARP config and persists it: fills in defaults, warns (but does not block) on a
 * preshared-key length mismatch, requires IP/port/keys, range checks every numeric/IP/hex field,
 * then saves via [WarpConfigRepository.saveConfig]. A failure thrown during save is returned as
 * an error result. Every message is returned as a string resource id.
 */
class ValidateAndSaveWarpConfigUseCase @Inject constructor(
    private val repository: WarpConfigRepository,
) {
    operator fun invoke(raw: WarpConfig): WarpConfigOutcome {
        // Removes all whitespace, so "1, 2, 3" parses as "1,2,3"; the stripped form is also what
        // gets saved.
        val reservedTrimmed = raw.reserved.replace(Regex("\\s+"), "")

        // An empty or non-numeric port becomes 0, which then fails the 1..65535 range check.
        val portNum = if (raw.port.isNotEmpty()) raw.port.toIntOrNull() ?: 0 else 0
        // An empty MTU is saved as "1280"; a non-numeric one becomes 0, which fails the range check.
        val mtuNum = if (raw.mtu.isNotEmpty()) raw.mtu.toIntOrNull() ?: 0 else 1280
        // An empty keepalive is saved as "5"; a non-numeric one, such as a range, becomes -1 and is refused.
        val keepAliveNum = if (raw.keepalive.isNotEmpty()) raw.keepalive.toIntOrNull() ?: -1 else 5

        val localAddress = raw.localAddress.ifEmpty { "172.16.0.2/32" }
        val noiseFinal = raw.noise.ifEmpty { "quic" }
        val noiseCountFinal = raw.noiseCount.ifEmpty { "15" }
        val noiseDelayFinal = raw.noiseDelay.ifEmpty { "1-2" }
        val payloadSizeFinal = raw.payloadSize.ifEmpty { "5-10" }
        // Locale.US keeps the date digits ASCII whatever the device locale is.
        val remarkFinal = raw.remark.ifEmpty {
            "W ${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())}"
        }

        // preshared key length is advisory only; the save still proceeds.
        val warningResId: Int? = if (raw.presharedKey.isNotEmpty() && raw.presharedKey.length != 44) {
            R.string.err_warp_preshared_key_length
        } else {
            null
        }

        // Every empty required field is reported together, before any format check runs.
        val missing = mutableSetOf<WarpField>()
        if (raw.ip.isEmpty()) missing += WarpField.Ip
        if (raw.port.isEmpty()) missing += WarpField.Port
        if (raw.publicKey.isEmpty()) missing += WarpField.PublicKey
        if (raw.privateKey.isEmpty()) missing += WarpField.PrivateKey
        if (missing.isNotEmpty()) {
            return WarpConfigOutcome(
                warningResId = warningResId,
                result = WarpConfigResult.MissingFields(missing),
            )
        }

        var reservedParseFailed = false
        var reservedOutOfRange = false
        if (reservedTrimmed.isNotEmpty()) {
            try {
                // "1,2" fails on the count; "1,,2" or "1,a,3" throws in toInt. Both give a format
                // error.
                val parts = reservedTrimmed.split(",").map { it.toInt() }
                reservedParseFailed = parts.size != 3
                if (!reservedParseFailed && parts.isNotEmpty()) {
                    // True here means some component lies outside 0..255, e.g. "0,256,1".
                    reservedOutOfRange = parts.any { it < 0 || it >= 256 }
                }
            } catch (e: Exception) {
                // a non-numeric component is a format error
                reservedParseFailed = true
                reservedOutOfRange = false
            }
        }

        // Precedence: public key length > private key length > misplaced private key > IP >
        // port > MTU > reserved format > reserved components > noise > noisecount > noisedelay
        // > payload size > keepalive.
        val validationError: Int? = when {
            // 44 is the padded Base64 length of a 32-byte key.
            raw.publicKey.length != 44 -> R.string.err_warp_public_key_length
            raw.privateKey.length != 44 -> R.string.err_warp_private_key_length
            // A private key with this fixed prefix is rejected as misplaced, even at the right
            // length.
            raw.privateKey.startsWith("bmLQZ+E2EbUUZ8qgkV5U4") -> R.string.err_warp_keys_misplaced
            !Utils.isIpAddress(raw.ip) -> R.string.err_warp_ip_invalid
            portNum !in 1..65535 -> R.string.err_warp_port_range
            // The MTU is range checked only when supplied.
            raw.mtu.isNotEmpty() && mtuNum !in 1..65535 -> R.string.err_warp_mtu_invalid
            reservedTrimmed.isNotEmpty() && reservedParseFailed -> R.string.err_warp_reserved_format
            reservedTrimmed.isNotEmpty() && reservedOutOfRange -> R.string.err_warp_reserved_range
            // Accepted if it is a named preset or matches the hex pattern.
            !(noiseFinal in AppConfig.WIREGUARD_WNOISE_PRESETS) &&
                !Utils.check_hex_pattern(noiseFinal) -> R.string.err_warp_noise_invalid
            !Utils.check_integer_or_range(noiseCountFinal, 0, 50) -> R.string.err_warp_noisecount_range
            !Utils.check_integer_or_range(noiseDelayFinal, 0, 100) -> R.string.err_warp_noisedelay_range
            !Utils.check_integer_or_range(payloadSizeFinal, 0, 100) -> R.string.err_warp_payloadsize_range
            // Keepalive is checked only when supplied; an empty value saves the default.
            raw.keepalive.isNotEmpty() && (keepAliveNum < 0 || !Utils.check_integer_or_range(raw.keepalive, 0, 100)) ->
                R.string.err_warp_keepalive_range
            else -> null
        }

        if (validationError != null) {
            return WarpConfigOutcome(
                warningResId = warningResId,
                result = WarpConfigResult.Error(validationError),
            )
        }

        // Any exception from saving becomes err_warp_save_failed, and the warning still
        // accompanies it.
        return try {
            repository.saveConfig(
                WarpConfig(
                    ip = Utils.getIpv6Address(raw.ip),
                    port = raw.port,
                    publicKey = raw.publicKey,
                    privateKey = raw.privateKey,
                    presharedKey = raw.presharedKey,
                    localAddress = localAddress,
                    mtu = mtuNum.toString(),
                    reserved = reservedTrimmed,
                    keepalive = keepAliveNum.toString(),
                    noise = noiseFinal,
                    noiseCount = noiseCountFinal,
                    noiseDelay = noiseDelayFinal,
                    payloadSize = payloadSizeFinal,
                    remark = remarkFinal,
                ),
            )
            WarpConfigOutcome(
                warningResId = warningResId,
                result = WarpConfigResult.Success(R.string.success_warp_saved),
            )
        } catch (e: Exception) {
            WarpConfigOutcome(
                warningResId = warningResId,
                result = WarpConfigResult.Error(R.string.err_warp_save_failed),
            )
        }
    }
}
