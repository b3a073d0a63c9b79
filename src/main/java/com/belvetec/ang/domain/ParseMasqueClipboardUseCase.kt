/*
 * Turns clipboard text into a MASQUE generator config. It picks the first trimmed line that starts
 * with the MASQUE scheme and parses it with MasqueFmt. It then flattens the outbound's server,
 * settings and TLS fields into strings. A missing link, a parse exception, or a missing outbound
 * or settings all give NotFound.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.util.fmt.MasqueFmt
import javax.inject.Inject

class ParseMasqueClipboardUseCase @Inject constructor() {

    operator fun invoke(clipboardText: String): ParseMasqueClipboardResult {
        // Only the first matching line is used, so later MASQUE links in the same text are
        // ignored.
        val link = clipboardText
            .lines()
            .map { it.trim() }
            .firstOrNull { it.startsWith(EConfigType.MASQUE.protocolScheme) }
            ?: return ParseMasqueClipboardResult.NotFound

        // runCatching turns a thrown parse error into null, so a malformed link reports NotFound
        // just like an absent one.
        val config = runCatching { MasqueFmt.parse(link) }.getOrNull()
            ?: return ParseMasqueClipboardResult.NotFound
        val outbound = config.outboundBean ?: return ParseMasqueClipboardResult.NotFound
        val settings = outbound.settings ?: return ParseMasqueClipboardResult.NotFound
        // TLS settings are optional, and each missing TLS value becomes an empty string below.
        val tls = outbound.streamSettings?.tlsSettings

        // Null numbers and lists become empty strings, and lists are joined with commas.
        // allowInsecure falls back to "true" when no TLS value exists, so a null tls gives "true".
        return ParseMasqueClipboardResult.Success(
            MasqueGenConfig(
                ip = outbound.getServerAddress().orEmpty(),
                port = outbound.getServerPort()?.toString().orEmpty(),
                privateKey = settings.privateKey.orEmpty(),
                transport = MasqueFmt.normalizeTransport(settings.transport),
                localAddress = MasqueFmt.addressList(settings.address).joinToString(","),
                mtu = settings.mtu?.toString().orEmpty(),
                dns = settings.remoteDNS.orEmpty().joinToString(","),
                sni = tls?.serverName.orEmpty(),
                allowInsecure = tls?.allowInsecure?.toString().orEmpty().ifEmpty { "true" },
                keepalive = settings.keepAlivePeriod?.toString().orEmpty(),
                noise = settings.wnoise.orEmpty(),
                noiseCount = settings.wnoisecount.orEmpty(),
                noiseDelay = settings.wnoisedelay.orEmpty(),
                payloadSize = settings.wpayloadsize.orEmpty(),
                remark = config.remarks
            )
        )
    }
}
