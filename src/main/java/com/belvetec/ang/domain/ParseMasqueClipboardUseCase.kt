package com.belvetec.ang.domain

import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.util.fmt.MasqueFmt
import javax.inject.Inject

class ParseMasqueClipboardUseCase @Inject constructor() {

    operator fun invoke(clipboardText: String): ParseMasqueClipboardResult {
        val link = clipboardText
            .lines()
            .map { it.trim() }
            .firstOrNull { it.startsWith(EConfigType.MASQUE.protocolScheme) }
            ?: return ParseMasqueClipboardResult.NotFound

        val config = runCatching { MasqueFmt.parse(link) }.getOrNull()
            ?: return ParseMasqueClipboardResult.NotFound
        val outbound = config.outboundBean ?: return ParseMasqueClipboardResult.NotFound
        val settings = outbound.settings ?: return ParseMasqueClipboardResult.NotFound
        val tls = outbound.streamSettings?.tlsSettings

        return ParseMasqueClipboardResult.Success(
            MasqueGenConfig(
                endpoint = outbound.serverAddress.orEmpty(),
                endpointPort = outbound.serverPort?.toString().orEmpty(),
                privateKey = settings.privateKey.orEmpty(),
                endpointKey = MasqueFmt.normalizeTransport(settings.transport),
                addresses = MasqueFmt.addressList(settings.address).joinToString(","),
                mtu = settings.mtu?.toString().orEmpty(),
                dns = settings.remoteDNS.orEmpty().joinToString(","),
                tlsSni = tls?.serverName.orEmpty(),
                tlsInsecure = tls?.allowInsecure?.toString().orEmpty().ifEmpty { "true" },
                keepalive = settings.keepAlivePeriod?.toString().orEmpty(),
                wireNoiseMode = settings.wnoise.orEmpty(),
                wireNoiseCount = settings.wnoisecount.orEmpty(),
                wireNoiseDelay = settings.wnoisedelay.orEmpty(),
                wireNoiseSize = settings.wpayloadsize.orEmpty(),
                remarks = config.remarks
            )
        )
    }
}
