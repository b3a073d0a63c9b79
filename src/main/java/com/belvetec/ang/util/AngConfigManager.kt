/*
 * Turns share links into stored servers of one subscription. The batch import splits the text into
 * lines and hands each trimmed line to parseConfig, which picks a parser by the link's scheme
 * prefix: vmess, vless and wireguard are read here, and the other schemes go to their fmt helpers.
 * Each config that was read is stored under a fresh uuid with the subscription id, and its guid is
 * then passed to ConfigBackup.addToTop. When not appending, the subscription's old servers are
 * removed before any new one is stored.
 */
package com.belvetec.ang.util

import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean.VnextBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean.VnextBean.UsersBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.StreamSettingsBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.StreamSettingsBean.TransportBean
import com.belvetec.ang.dto.VmessQRCode
import com.belvetec.ang.extension.getIdnHost
import com.belvetec.ang.util.fmt.FlowDriverFmt
import com.belvetec.ang.util.fmt.GooserelayFmt
import com.belvetec.ang.util.fmt.HttpFmt
import com.belvetec.ang.util.fmt.MasqueFmt
import com.belvetec.ang.util.fmt.MasterDnsFmt
import com.belvetec.ang.util.fmt.PsiphonFmt
import com.belvetec.ang.util.fmt.SkirkFmt
import com.google.gson.Gson
import java.net.URI

/** Imports share links, one per line, into the server list of a subscription. */
object AngConfigManager {
    private val gson = Gson()

    /** Imports the links in [server] into subscription [subid]; returns how many were stored. */
    fun importBatchConfig(server: String?, subid: String, append: Boolean): Int =
        GFW_importBatchConfig_return_guid(server, subid, append).count { it.isNotEmpty() }

    /**
     * Imports each line of [server] into subscription [subid] and returns one guid per line, in order, "" where
     * the line holds no link this build reads. Unless [append], the subscription's earlier servers are replaced,
     * once at least one link was read. New servers go to the top of the list.
     */
    fun GFW_importBatchConfig_return_guid(server: String?, subid: String, append: Boolean): Array<String> {
        // Any exception from a parser, such as a bad URI, base64 or JSON, is caught here. That
        // line becomes null and later "", and the rest of the batch still imports.
        val configs = server.orEmpty().lines().map { runCatching { parseConfig(it.trim()) }.getOrNull() }
        // Removal runs before the new servers are stored, so they are not removed with the old
        // ones. When no line is readable, the old servers stay.
        if (configs.any { it != null } && !append) {
            MmkvManager.decodeServerList()
                .filter { MmkvManager.decodeServerConfig(it)?.subscriptionId == subid }
                .forEach(MmkvManager::removeServer)
        }
        val guids = configs.map { config ->
            if (config == null) "" else Utils.getUuid().also { guid ->
                config.subscriptionId = subid
                // This stores the config and a fresh profile but does not put the guid in the
                // list; addToTop below does that.
                MmkvManager.encodeServerConfigJsonForRestore(guid, gson.toJson(config), config)
            }
        }
        // Empty slots are filtered out, so only stored guids reach the list.
        ConfigBackup.addToTop(guids.filter { it.isNotEmpty() })
        return guids.toTypedArray()
    }

    /** The server of one share link, not stored; null for a link this build doesn't read. */
    fun parseConfig(link: String): ServerConfig? = when {
        link.startsWith(EConfigType.VMESS.protocolScheme) -> parseVmess(link)
        link.startsWith(EConfigType.VLESS.protocolScheme) -> parseVless(link, EConfigType.VLESS)
        link.startsWith(EConfigType.MVLESS.protocolScheme) -> parseVless(link, EConfigType.MVLESS)
        link.startsWith(EConfigType.WIREGUARD.protocolScheme) -> parseWireguard(link)
        link.startsWith(EConfigType.HTTP.protocolScheme) -> HttpFmt.parse(link)
        link.startsWith(EConfigType.MASQUE.protocolScheme) -> MasqueFmt.parse(link)
        link.startsWith(EConfigType.SKIRK.protocolScheme) -> SkirkFmt.parse(link)
        link.startsWith(EConfigType.FLOWDRIVER.protocolScheme) -> FlowDriverFmt.parse(link)
        link.startsWith(EConfigType.GOOSERELAY.protocolScheme) -> GooserelayFmt.parse(link)
        link.startsWith(EConfigType.MASTERDNS.protocolScheme) -> MasterDnsFmt.parse(link)
        link.startsWith(EConfigType.PSIPHON.protocolScheme) -> PsiphonFmt.parse(link)
        else -> null
    }

    /** `vmess://` + base64 of the JSON [VmessQRCode]; address, port, id and network are required. */
    private fun parseVmess(link: String): ServerConfig? {
        // Gson returns null for empty input, and that rejects the link.
        val qr = gson.fromJson(Utils.decode(link.removePrefix(EConfigType.VMESS.protocolScheme)), VmessQRCode::class.java)
            ?: return null
        // The port is a string in the JSON, so a non-numeric port rejects the link.
        val port = qr.port.toIntOrNull()
        if (qr.add.isEmpty() || port == null || qr.id.isEmpty() || qr.net.isEmpty()) return null
        val config = ServerConfig.create(EConfigType.VMESS)
        config.remarks = qr.ps
        // A config created without an outbound can't hold the server, so the link is rejected.
        val outbound = config.outboundBean ?: return null
        // A non-numeric aid becomes 0 and an empty scy becomes "auto".
        outbound.settings?.vnext = listOf(
            VnextBean(qr.add, port, listOf(UsersBean(qr.id, qr.aid.toIntOrNull() ?: 0, qr.scy.ifEmpty { "auto" })))
        )
        // The sni falls back to the host header. The empty map means allowInsecure, pbk, sid, spx,
        // ech and pqv are all absent for vmess.
        outbound.streamSettings?.populate(qr.net, qr.host, qr.path, qr.tls, qr.sni.ifEmpty { qr.host }, qr.fp, qr.alpn,
            emptyMap())
        return config
    }

    /** `vless://id@host:port?type&security&sni&fp&alpn&pbk&sid&spx&host&path&serviceName&flow&encryption#remark`. */
    private fun parseVless(link: String, type: EConfigType): ServerConfig? {
        val uri = URI(Utils.fixIllegalUrl(link))
        val id = Utils.urlDecode(uri.rawUserInfo.orEmpty())
        val host = uri.getIdnHost()
        // URI.port is -1 when the link has no port, so a portless link is rejected.
        if (id.isEmpty() || host.isEmpty() || uri.port <= 0) return null
        // Each piece is split at its first '=', and only values are URL-decoded. With a duplicate
        // key the last one wins: "a=1&b&a=2" gives {a=2, b=""}.
        val q = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            it.substringBefore('=') to Utils.urlDecode(it.substringAfter('=', ""))
        }
        val config = ServerConfig.create(type)
        config.remarks = Utils.urlDecode(uri.rawFragment.orEmpty())
        val outbound = config.outboundBean ?: return null
        // A missing encryption becomes "none", and an empty flow becomes null.
        outbound.settings?.vnext = listOf(
            VnextBean(host, uri.port, listOf(UsersBean(id, encryption = q["encryption"] ?: "none",
                flow = q["flow"]?.ifEmpty { null })))
        )
        // The network defaults to tcp, and serviceName is used ahead of path.
        outbound.streamSettings?.populate(q["type"] ?: "tcp", q["host"].orEmpty(), q["serviceName"] ?: q["path"].orEmpty(),
            q["security"].orEmpty(), q["sni"].orEmpty(), q["fp"].orEmpty(), q["alpn"].orEmpty(), q)
        return config
    }

    /** Sets the network with its path and host (grpc: its service name) and, when [security] is set, its TLS. */
    private fun StreamSettingsBean.populate(
        network: String, host: String, path: String, security: String, sni: String, fp: String, alpn: String,
        q: Map<String, String>,
    ) {
        this.network = network
        val transport = TransportBean(path.ifEmpty { null }, host.ifEmpty { null })
        // Other networks, such as tcp, get no transport settings.
        when (network) {
            "ws" -> wsSettings = transport
            "httpupgrade" -> httpupgradeSettings = transport
            "xhttp" -> xhttpSettings = transport
            "grpc" -> grpcSettings = TransportBean(serviceName = path.ifEmpty { null })
        }
        if (security.isNotEmpty() && security != "none") {
            // allowInsecure is on only for exactly "1"; "true" leaves it off.
            populateTlsSettings(security, q["allowInsecure"] == "1", sni, fp, alpn, q["pbk"], q["sid"], q["spx"],
                q["ech"].orEmpty(), q["pqv"].orEmpty())
        }
    }

    /** `wireguard://` as BuildWarpConfigUriUseCase writes it; the private key may be "auto" (see [InternalKeys]). */
    private fun parseWireguard(link: String): ServerConfig? {
        // f is positional: 0 host, 1 port, 2 public key, 3 secret key, through 13 remark. A null
        // result rejects the link.
        val f = Utils.GFW_parse_wireguard_info(link) ?: return null
        // An empty secret key rejects the link.
        if (f[3].isEmpty()) return null
        val config = ServerConfig.create(EConfigType.WIREGUARD)
        config.remarks = f[13]
        config.outboundBean?.settings?.apply {
            endpoint = "${Utils.getIpv6Address(f[0])}:${f[1]}"
            publicKey = f[2]
            secretKey = f[3]
            preSharedKey = f[4].ifEmpty { null }
            address = MasqueFmt.splitList(f[5]).ifEmpty { listOf("172.16.0.2/32") }
            // A missing or non-numeric MTU becomes 1280.
            mtu = f[6].toIntOrNull() ?: 1280
            // Non-numbers are dropped before the size check. So "1,2,3" and "1,x,3,4" both keep
            // three values, while "1,2" gives null.
            reserved = f[7].split(",").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.size == 3 }
            keepAlivePeriod = f[8].toIntOrNull()
            wnoise = f[9].ifEmpty { null }
            wnoisecount = f[10].ifEmpty { null }
            wnoisedelay = f[11].ifEmpty { null }
            wpayloadsize = f[12].ifEmpty { null }
        }
        return config
    }
}
