/*
 * Converts MASQUE share links to and from ServerConfig objects, and builds the runtime outbound
 * from a stored one. parse splits the URL-encoded key off before the first '@', parses the rest as
 * a URI, and fills the outbound settings and TLS stream settings from query parameters, with
 * defaults. toUri reverses this and writes only the bare PEM body, which parse re-armours by
 * inspecting the DER. toXrayOutbound copies stored fields into a fresh outbound, keeping noise
 * fields only for h3 and the fragment only for h2. The object holds no mutable state.
 */
package com.belvetec.ang.util.fmt

import android.util.Base64
import com.belvetec.ang.AppConfig
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.V2rayConfig.OutboundBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.StreamSettingsBean
import com.belvetec.ang.extension.getIdnHost
import com.belvetec.ang.util.InternalKeys
import com.belvetec.ang.util.JsonUtil
import com.belvetec.ang.util.Utils
import java.net.URI
import java.net.URISyntaxException
import kotlin.text.Regex

/**
 * MASQUE subscription / share-link parser.
 *
 * ```
 * masque://<pem_private_key_url_enc>@<server>:<port>?transport=h2|h3...#remarks
 * ```
 *
 * The private key is stored as PEM text.
 */
object MasqueFmt {

    /**
     * Armour labels chosen by derKeyType and written into the BEGIN/END lines by
     * normalizePrivateKey.
     */
    private const val PEM_PKCS8 = "PRIVATE KEY"   // BEGIN PRIVATE KEY (PKCS#8)
    private const val PEM_SEC1 = "EC PRIVATE KEY"  // BEGIN EC PRIVATE KEY (SEC1)

    /**
     * Returns null when the created config lacks an outbound, settings or stream, when no key
     * precedes '@', when the key fails to normalize, or when the host is empty; a
     * URISyntaxException from the URI constructor propagates.
     */
    @Throws(URISyntaxException::class)
    fun parse(str: String): ServerConfig? {
        val scheme = EConfigType.MASQUE.protocolScheme
        val config = ServerConfig.create(EConfigType.MASQUE)
        val outbound = config.outboundBean ?: return null
        val settings = outbound.settings ?: return null
        val stream = outbound.streamSettings ?: return null

        // removePrefix changes nothing when the scheme is absent, so a link without it is still
        // parsed.
        val raw = str.removePrefix(scheme)
        val atIdx = raw.indexOf('@')
        // Rejects both a missing '@' (-1) and an empty key (index 0).
        if (atIdx <= 0) return null
        val keyEnc = raw.substring(0, atIdx)
        // Parse the rest with URI behind a dummy userinfo; the key part is decoded separately.
        val uri = URI(Utils.fixIllegalUrl(scheme + "k@" + raw.substring(atIdx + 1)))

        // Turning '+' into %2B first keeps base64 plus signs from being read as encoded spaces
        // during decoding.
        val privateKey = normalizePrivateKey(keyEnc.replace("+", "%2B").let(Utils::urlDecode)) ?: return null
        val server = uri.getIdnHost()
        if (server.isEmpty()) return null
        // A port outside 1..65535, including -1 when the URI has none, falls back to 443; "host"
        // alone gives "host:443".
        val port = if (uri.port <= 0 || uri.port >= 65536) 443 else uri.port

        config.remarks = Utils.urlDecode(uri.fragment.orEmpty())

        val rawQuery = uri.rawQuery
        val queryParam = if (rawQuery.isNullOrEmpty()) {
            emptyMap()
        } else {
            // Only values are decoded, not keys. A bare key maps to "", and a repeated key keeps
            // its last value: "a=1&a=2" gives "2".
            rawQuery.split("&").filter { it.isNotEmpty() }.associate {
                val parts = it.split("=", limit = 2)
                parts[0] to Utils.urlDecode(if (parts.size > 1) parts[1] else "")
            }
        }

        settings.endpoint = "${Utils.getIpv6Address(server)}:$port"
        settings.privateKey = privateKey
        settings.transport = normalizeTransport(queryParam["transport"])
        settings.address = splitList(queryParam["address"]).ifEmpty { listOf("172.16.0.2/32") }
        // A non-numeric mtu becomes null rather than the default: "mtu=abc" gives null, and an
        // absent mtu gives 1280.
        settings.mtu = (queryParam["mtu"] ?: "1280").toIntOrNull()
        // Takes remoteDNS first, then dns, then a single default server.
        settings.remoteDNS = splitList(queryParam["remoteDNS"] ?: queryParam["dns"] ?: "1.1.1.1")
        settings.domainStrategy = queryParam["domainStrategy"]?.trim()?.ifEmpty { null }
        settings.keepAlivePeriod =
            (queryParam["keepalive"] ?: queryParam["keepAlivePeriod"] ?: "5").toIntOrNull()
        // An empty pin list is stored as null, so toUri and toXrayOutbound both omit it.
        settings.pinnedPeerPublicKeySha256 = splitList(
            queryParam["pinnedPeerPublicKeySha256"] ?: queryParam["pin"]
        ).ifEmpty { null }
        // The noise defaults are stored for every transport; toXrayOutbound drops them unless the
        // transport is h3.
        settings.wnoise = queryParam["wnoise"] ?: "quic"
        settings.wnoisecount = queryParam["wnoisecount"] ?: "15"
        settings.wnoisedelay = queryParam["wnoisedelay"] ?: "1-2"
        settings.wpayloadsize = queryParam["wpayloadsize"] ?: "5-10"

        // The fragment is filled only for h2; with h3, the fragment parameters are ignored.
        if (settings.transport == "h2") {
            settings.populateFragment(
                queryParam["packets"] ?: "",
                queryParam["length"] ?: "",
                queryParam["interval"] ?: "",
                queryParam["fakehost_domain"] ?: "",
                queryParam["host1_domain"] ?: "",
                queryParam["host2_domain"] ?: "",
                queryParam["host1_header"] ?: "",
                queryParam["host2_header"] ?: "",
                queryParam["batch"]
            )
        }

        // MASQUE rides TLS; the transport ("h2" | "h3") is used as the ALPN value.
        val sni = if (queryParam.containsKey("sni")) {
            // An sni key that is present but empty yields an empty server name; only an absent key
            // gets the built-in default host.
            queryParam["sni"] ?: ""
        } else {
            "consumer-masque.cloudflareclient.com"
        }
        // Insecure stays true unless either parameter is exactly "0": "insecure=0" gives false,
        // while "insecure=false" still gives true.
        val insecure = queryParam["insecure"] != "0" && queryParam["allowInsecure"] != "0"
        stream.populateTlsSettings(
            AppConfig.TLS,
            insecure,
            sni,
            null,
            settings.transport,
            null,
            null,
            null,
            queryParam["echConfigList"] ?: queryParam["ech"] ?: "",
            ""
        )

        // finalmask: when present, set the decoded object as the stream's finalmask.
        JsonUtil.parseString(queryParam["fm"])?.let { stream.finalmask = it }

        return config
    }

    /**
     * Produces key@host:port?query#remarks from proxyOutbound, or "" when that outbound or its
     * settings are missing.
     */
    fun toUri(config: ServerConfig): String {
        val outbound = config.proxyOutbound ?: return ""
        val settings = outbound.settings ?: return ""
        val sni = outbound.streamSettings?.tlsSettings
        val dicQuery = mutableMapOf<String, String>()
        // transport is always written, normalized to h2 or h3.
        dicQuery["transport"] = normalizeTransport(settings.transport)
        addressList(settings.address).takeIf { it.isNotEmpty() }
            ?.let { dicQuery["address"] = it.joinToString(",") }
        settings.mtu?.let { dicQuery["mtu"] = it.toString() }
        settings.remoteDNS?.takeIf { it.isNotEmpty() }
            ?.let { dicQuery["remoteDNS"] = it.joinToString(",") }
        settings.domainStrategy?.takeIf { it.isNotEmpty() }
            ?.let { dicQuery["domainStrategy"] = it }
        dicQuery["sni"] = sni?.serverName.orEmpty()
        // Writes "1" unless TLS settings exist with allowInsecure false, which matches parse
        // treating anything but "0" as insecure.
        dicQuery["insecure"] = if (sni?.allowInsecure == false) "0" else "1"
        settings.pinnedPeerPublicKeySha256?.takeIf { it.isNotEmpty() }?.let {
            dicQuery["pinnedPeerPublicKeySha256"] = it.joinToString(",")
        }
        sni?.echConfigList?.takeIf { it.isNotEmpty() }?.let { dicQuery["echConfigList"] = it }
        settings.keepAlivePeriod?.let { dicQuery["keepalive"] = it.toString() }
        settings.wnoise?.takeIf { it.isNotEmpty() }?.let { dicQuery["wnoise"] = it }
        settings.wnoisecount?.takeIf { it.isNotEmpty() }?.let { dicQuery["wnoisecount"] = it }
        settings.wnoisedelay?.takeIf { it.isNotEmpty() }?.let { dicQuery["wnoisedelay"] = it }
        settings.wpayloadsize?.takeIf { it.isNotEmpty() }?.let { dicQuery["wpayloadsize"] = it }
        // The three fragment fields are written even when empty; parse passes empty strings to
        // populateFragment anyway.
        settings.fragment?.let { frag ->
            dicQuery["packets"] = frag.packets.orEmpty()
            dicQuery["length"] = frag.length.orEmpty()
            dicQuery["interval"] = frag.interval.orEmpty()
            frag.batch?.takeIf { it.isNotEmpty() }?.let { dicQuery["batch"] = it }
            dicQuery["fakehost_domain"] = frag.host1_domain.orEmpty()
        }
        Hysteria2Fmt.finalMaskToJson(outbound.streamSettings?.finalmask)?.let {
            dicQuery["fm"] = it
        }
        // mutableMapOf keeps insertion order, so parameters appear in assignment order. Keys are
        // written unencoded, and only values are URL-encoded.
        val query = dicQuery.entries.joinToString("&") { (k, v) -> "$k=${Utils.urlEncode(v)}" }
        // Only the armour-free body is written; on parsing, normalizePrivateKey re-adds the
        // BEGIN/END lines from the DER type.
        val pem = Utils.urlEncode(pemBody(settings.privateKey.orEmpty()))
        return String.format(
            "%s@%s:%s?%s#%s",
            pem,
            Utils.getIpv6Address(outbound.getServerAddress() ?: ""),
            outbound.getServerPort(),
            query,
            Utils.urlEncode(config.remarks)
        )
    }

    /**
     * Normalizes a full PEM or a bare base64 DER body into armoured PEM text. Returns "auto"
     * for auto keys, and null when the key cannot be identified or decoded, so the
     * subscription parser rejects the link.
     */
    fun normalizePrivateKey(input: String?): String? {
        // Literal backslash-n pairs become real newlines, so a key pasted as one escaped line
        // splits into PEM lines.
        val normalized = input.orEmpty().replace("\\n", "\n").trim()
        if (normalized.isEmpty()) return null
        if (InternalKeys.isAuto(normalized)) return "auto"
        val body = pemBody(normalized)
        // A body that is not valid base64 makes decode throw; runCatching turns that into a null
        // result.
        val der = runCatching { Base64.decode(body, Base64.DEFAULT) }.getOrNull() ?: return null
        // Identify the key envelope type from the DER, then emit a canonically armoured PEM.
        val type = derKeyType(der) ?: return null
        return buildString {
            append("-----BEGIN ").append(type).append("-----\n")
            // The body has no whitespace, so it is re-wrapped at 64 characters per line; a
            // 200-character body gives lines of 64, 64, 64 and 8.
            append(body.chunked(64).joinToString("\n"))
            append("\n-----END ").append(type).append("-----\n")
        }
    }

    /** Lower-cased transport: "h3" stays "h3", anything else becomes "h2". */
    fun normalizeTransport(raw: String?): String {
        val v = raw?.trim()?.lowercase().orEmpty()
        return if (v == "h3") "h3" else "h2"
    }

    /** Identify the key envelope type from a DER-encoded private key; null when neither. */
    private fun derKeyType(der: ByteArray): String? {
        // DER must open with the SEQUENCE tag 0x30, and anything under 8 bytes is rejected.
        if (der.size < 8 || der[0] != 0x30.toByte()) return null
        // This length byte fixes where the content starts: short form (below 0x80) at 2, 0x81 (one
        // length byte) at 3, 0x82 (two) at 4. Longer forms are rejected.
        val hdr = der[1].toInt() and 0xff
        val off = when {
            hdr < 0x80 -> 2
            hdr == 0x81 -> 3
            hdr == 0x82 -> 4
            else -> return null
        }
        if (der.size < off + 3) return null
        // The first element must be a one-byte INTEGER, the version. For example, 30 81 87 02 01
        // 00 gives off 3 and version 0, hence PRIVATE KEY.
        if (der[off] != 0x02.toByte() || der[off + 1] != 0x01.toByte()) return null
        return when (der[off + 2]) {
            0x00.toByte() -> PEM_PKCS8
            0x01.toByte() -> PEM_SEC1
            else -> null
        }
    }

    /** Flatten a subscription `address` value (string or array) to non-blank trim()ed entries. */
    fun addressList(address: Any?): List<String> {
        // List items are converted to strings and trimmed; nulls and blanks are dropped.
        if (address is List<*>) return address.mapNotNull { it?.toString()?.trim() }.filter { it.isNotEmpty() }
        if (address is String) return splitList(address)
        return emptyList()
    }

    /** The PEM body with whitespace and armor lines removed. */
    fun pemBody(pem: String): String =
        pem.lines().filterNot { it.trim().startsWith("-----") }.joinToString("").replace("\\s".toRegex(), "")

    /** Split a raw string on `,` / `\n`, trim each entry, dropping empties. */
    fun splitList(raw: String?): List<String> =
        (raw ?: "").split(",", "\n").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Accepts exactly 64 hex digits, the hex form of a 32-byte SHA-256 digest; upper and lower
     * case are both allowed.
     */
    fun isValidPin(pin: String): Boolean = pin.matches(Regex("^[0-9a-fA-F]{64}$"))

    /**
     * Passes if the value is a named preset or satisfies the hex check.
     */
    fun isValidWnoise(wnoise: String): Boolean =
        wnoise in AppConfig.WIREGUARD_WNOISE_PRESETS || Utils.check_hex_pattern(wnoise)

    /**
     * Builds the Xray-core `masque` outbound from the stored outbound: maps the stored
     * fields to the outbound settings and populates the TLS stream settings.
     */
    fun toXrayOutbound(stored: OutboundBean): OutboundBean {
        val settings = stored.settings
        val stream = stored.streamSettings
        val sni = stream?.tlsSettings

        // Any value other than h3, including null, gets h2 handling below.
        val transport = normalizeTransport(settings?.transport)
        val isH3 = transport == "h3"

        val outboundSettings = OutboundBean.OutSettingsBean(
            endpoint = settings?.endpoint,
            privateKey = settings?.privateKey,
            transport = transport,
            address = addressList(settings?.address).ifEmpty { null },
            remoteDNS = settings?.remoteDNS?.takeIf { it.isNotEmpty() },
            domainStrategy = settings?.domainStrategy?.takeIf { it.isNotEmpty() },
            mtu = settings?.mtu,
            keepAlivePeriod = settings?.keepAlivePeriod,
            pinnedPeerPublicKeySha256 = settings?.pinnedPeerPublicKeySha256?.takeIf { it.isNotEmpty() },
            // Noise fields apply to HTTP/3 only; the fragment to HTTP/2 only.
            wnoise = if (isH3) settings?.wnoise?.takeIf { it.isNotEmpty() } else null,
            wnoisecount = if (isH3) settings?.wnoisecount?.takeIf { it.isNotEmpty() } else null,
            wnoisedelay = if (isH3) settings?.wnoisedelay?.takeIf { it.isNotEmpty() } else null,
            wpayloadsize = if (isH3) settings?.wpayloadsize?.takeIf { it.isNotEmpty() } else null,
            fragment = settings?.fragment.takeIf { !isH3 }
        )

        // With no stored TLS settings, insecure defaults to true as in parse, and the server name
        // gets the same default host. ALPN is the single transport value.
        val tlsSettings = StreamSettingsBean.TlsSettingsBean(
            allowInsecure = sni?.allowInsecure ?: true,
            serverName = sni?.serverName ?: "consumer-masque.cloudflareclient.com",
            alpn = listOf(transport),
            echConfigList = sni?.echConfigList?.trim()?.takeIf { it.isNotEmpty() }
        )

        val outboundStream = StreamSettingsBean(
            security = AppConfig.TLS,
            tlsSettings = tlsSettings,
            finalmask = Hysteria2Fmt.finalMaskToJson(stream?.finalmask)?.let(JsonUtil::parseString)
        )

        // Keeps the stored tag and fixes the protocol to "masque".
        return OutboundBean(
            tag = stored.tag,
            protocol = "masque",
            settings = outboundSettings,
            streamSettings = outboundStream
        )
    }
}
