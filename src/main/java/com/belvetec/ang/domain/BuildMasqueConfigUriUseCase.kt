/*
 * Turns the free-text fields of a MASQUE form into a masque URI, or into a string resource naming
 * the first problem. Blank fields are filled with defaults, then the checks run in a fixed order
 * and the first failure is returned as BuildMasqueUriResult.Error. Only when every check passes is
 * the URI assembled. It is then parsed back with MasqueFmt.parse and written out again with
 * MasqueFmt.toUri, so Success carries that re-written form.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.R
import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.fmt.MasqueFmt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Assembles and validates a MASQUE config URI.
 */
class BuildMasqueConfigUriUseCase @Inject constructor() {

    /**
     * Returns at the first failed check, so a form with both a bad IP and a bad port reports only
     * the IP error.
     */
    operator fun invoke(input: MasqueGenConfig): BuildMasqueUriResult {
        // Surrounding brackets are stripped so that an address such as "[2001:db8::1]" reaches the
        // IP check as a bare address.
        val endpoint = input.ip.trim().removePrefix("[").removeSuffix("]")
        val port = if (input.port.isBlank()) {
            443
        } else {
            // A non-numeric port becomes 0, which the range check then rejects: "abc" gives 0,
            // which gives err_warp_port_range.
            input.port.trim().toIntOrNull() ?: 0
        }
        val privateKey = MasqueFmt.normalizePrivateKey(input.privateKey)
        val transport = MasqueFmt.normalizeTransport(input.transport)
        val addresses = MasqueFmt.splitList(input.localAddress).ifEmpty { listOf("172.16.0.2/32") }
        // A blank MTU defaults to 1280, while unparseable text becomes 0 and fails the 576..65535
        // check.
        val mtu =
            (if (input.mtu.isBlank()) 1280 else input.mtu.trim().toIntOrNull() ?: 0)
        val dns = MasqueFmt.splitList(input.dns).ifEmpty { listOf("1.1.1.1") }
        val sni = input.sni.trim().ifEmpty { "consumer-masque.cloudflareclient.com" }
        // Only the text "false", in any case and after trimming, turns insecure off; a blank or
        // any other value gives insecure=1 in the URI.
        val insecure = !input.allowInsecure.trim().lowercase().let { it == "false" }
        // A blank keepalive defaults to 5, but unparseable text stays null so the validation step
        // can report it; no numeric range is applied here.
        val keepalive =
            (if (input.keepalive.isBlank()) 5 else input.keepalive.trim().toIntOrNull())
        val noise = input.noise.trim().ifEmpty { "quic" }
        val noiseCount = input.noiseCount.trim().ifEmpty { "15" }
        val noiseDelay = input.noiseDelay.trim().ifEmpty { "1-2" }
        val payloadSize = input.payloadSize.trim().ifEmpty { "5-10" }
        val remark =
            input.remark.trim().ifEmpty { "MQ " + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) }

        // --- Validation ---
        if (!Utils.isIpAddress(endpoint)) return BuildMasqueUriResult.Error(R.string.err_warp_ip_invalid)
        if (port !in 1..65535) return BuildMasqueUriResult.Error(R.string.err_warp_port_range)
        // normalizePrivateKey returns null for a key it cannot use, and that key is stopped here
        // before pemBody reads it below.
        if (privateKey == null) return BuildMasqueUriResult.Error(R.string.err_masque_private_key_invalid)
        if (mtu !in 576..65535) return BuildMasqueUriResult.Error(R.string.err_masque_mtu_invalid)
        if (keepalive == null) return BuildMasqueUriResult.Error(R.string.err_masque_keepalive_invalid)
        if (!MasqueFmt.isValidWnoise(noise)) return BuildMasqueUriResult.Error(R.string.err_warp_noise_invalid)
        if (!Utils.check_integer_or_range(noiseCount, 0, 50)) return BuildMasqueUriResult.Error(R.string.err_warp_noisecount_range)
        if (!Utils.check_integer_or_range(noiseDelay, 0, 100)) return BuildMasqueUriResult.Error(R.string.err_warp_noisedelay_range)
        if (!Utils.check_integer_or_range(payloadSize, 0, 100)) return BuildMasqueUriResult.Error(R.string.err_warp_payloadsize_range)

        // An exception thrown while encoding or formatting is turned into the conversion error
        // instead of escaping to the caller.
        return try {
            val uri = EConfigType.MASQUE.protocolScheme +
                    Utils.urlEncode(MasqueFmt.pemBody(privateKey)) +
                    "@${Utils.getIpv6Address(endpoint)}:$port" +
                    "?transport=$transport" +
                    "&address=${Utils.urlEncode(addresses.joinToString(","))}" +
                    "&mtu=$mtu" +
                    "&remoteDNS=${Utils.urlEncode(dns.joinToString(","))}" +
                    "&sni=${Utils.urlEncode(sni)}" +
                    "&insecure=${if (insecure) "1" else "0"}" +
                    "&keepalive=$keepalive" +
                    "&wnoise=${Utils.urlEncode(noise)}" +
                    "&wnoisecount=${Utils.urlEncode(noiseCount)}" +
                    "&wnoisedelay=${Utils.urlEncode(noiseDelay)}" +
                    "&wpayloadsize=${Utils.urlEncode(payloadSize)}" +
                    "#" + Utils.urlEncode(remark)
            // Parsing the assembled URI back serves as a final consistency check; a null result
            // means MasqueFmt could not read what was just built.
            val built = MasqueFmt.parse(uri) ?: return BuildMasqueUriResult.Error(R.string.err_warp_gen_url_conversion)
            BuildMasqueUriResult.Success(EConfigType.MASQUE.protocolScheme + MasqueFmt.toUri(built))
        } catch (e: Exception) {
            BuildMasqueUriResult.Error(R.string.err_warp_gen_url_conversion)
        }
    }
}
