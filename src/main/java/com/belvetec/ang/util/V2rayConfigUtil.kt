package com.belvetec.ang.util

import android.content.Context
import androidx.annotation.StringRes
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfigRepositoryImpl
import com.belvetec.ang.domain.BuildWarpConfigUriUseCase
import com.belvetec.ang.domain.BuildWarpUriResult
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.feature.routing.RoutingSettingsActivity
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.V2rayConfig.OutboundBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean.ServersBean
import com.belvetec.ang.util.fmt.MasqueFmt
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.ServerSocket

/** Builds the Xray core's JSON config for a stored server. */
object V2rayConfigUtil {
    private val gson = Gson()

    /**
     * [content] is the config when [status] is true; else "" or [InternalKeys.MISSING]. [message] tells why the
     * fragment dialog's WARP chain can't be made from the saved WARP settings.
     */
    data class Result(var status: Boolean, var content: String, @StringRes var message: Int? = null)

    /**
     * The config of server [guid]: local socks and http inbounds, its outbound tagged "proxy", then "direct" and
     * "block". "auto" WARP/MASQUE keys are filled by [InternalKeys]; a CUSTOM server gives its own JSON. A server
     * that runs its own client (skirk, flowdriver, gooserelay, masterdns) gets a socks "proxy" to it on
     * [clientPort]; a psiphon server has no Xray config here. The fragment dialog's WARP chain adds a "warp" outbound.
     * The log level, DNS, sniffing, listen address, local DNS and routing follow the settings that
     * SettingsViewModel mirrors into the "SETTING" store.
     */
    fun getV2rayConfig(context: Context, guid: String): Result {
        val config = MmkvManager.decodeServerConfig(guid) ?: return Result(false, "")
        if (config.configType == EConfigType.CUSTOM) {
            val raw = MmkvManager.getServerRawStorage()?.decodeString(guid) ?: return Result(false, "")
            return InternalKeys.resolve(raw)?.let { Result(true, it) } ?: Result(false, InternalKeys.MISSING)
        }
        val stored = config.outboundBean ?: return Result(false, "")
        if (!InternalKeys.resolve(stored)) return Result(false, InternalKeys.MISSING)
        val proxy = when (config.configType) {
            EConfigType.VMESS, EConfigType.VLESS, EConfigType.MVLESS, EConfigType.HTTP -> streamOutbound(stored)
            EConfigType.MASQUE -> MasqueFmt.toXrayOutbound(stored).let { outbound ->
                // h2 rides TCP, h3 QUIC: the chain screen reads the network to decide on a fragmenter.
                outbound.streamSettings?.network = if (outbound.settings?.transport == "h3") "quic" else "tcp"
                gson.toJsonTree(outbound).asJsonObject
            }
            EConfigType.WIREGUARD -> wireguardOutbound(stored)
            EConfigType.SKIRK, EConfigType.FLOWDRIVER, EConfigType.GOOSERELAY, EConfigType.MASTERDNS -> clientOutbound(stored)
            else -> return Result(false, "")
        }
        proxy.addProperty("tag", "proxy")
        if (enabled("pref_allow_insecure")) proxy.getAsJsonObject("streamSettings")?.getAsJsonObject("tlsSettings")
            ?.addProperty("allowInsecure", true)
        val fragment = if (config.configType in STREAM_TYPES) fragmentAndMux(proxy) else null

        val root = JsonObject()
        root.addProperty("remarks", config.remarks)
        root.add("log", JsonObject().apply { addProperty("loglevel", setting("pref_core_loglevel", "warning")) })
        root.add("dns", dns())
        if (fakeDns()) root.add("fakedns", JsonObject().apply {
            addProperty("ipPool", "198.18.0.0/15")
            addProperty("poolSize", 65535)
        })
        root.add("inbounds", JsonArray().apply {
            add(inbound("socks", Utils.get_socks_proxy_port()).apply {
                add("settings", JsonObject().apply { addProperty("auth", "noauth"); addProperty("udp", true) })
            })
            add(inbound("http", Utils.get_http_proxy_port()))
            localDnsInbound()?.let(::add)
        })
        root.add("outbounds", JsonArray().apply {
            add(proxy)
            fragment?.let(::add)
            add(JsonObject().apply { addProperty("tag", "direct"); addProperty("protocol", "freedom") })
            add(JsonObject().apply { addProperty("tag", "block"); addProperty("protocol", "blackhole") })
            if (enabled(KEY_LOCAL_DNS)) add(JsonObject().apply { addProperty("tag", "dns-out"); addProperty("protocol", "dns") })
        })
        root.add("routing", routing())
        warpChain(proxy, root)?.let { return Result(false, "", it) }
        return Result(true, JsonUtil.toJsonPretty(root))
    }

    /** An inbound on [port], on all addresses when the proxy is shared; sniffing as the settings say. */
    private fun inbound(protocol: String, port: String, sniff: Boolean = true) = JsonObject().apply {
        addProperty("tag", protocol)
        addProperty("listen", if (enabled("pref_proxy_sharing_enabled")) "0.0.0.0" else "127.0.0.1")
        addProperty("port", port.toIntOrNull() ?: 0)
        addProperty("protocol", protocol)
        val destOverride = listOf("http", "tls").takeIf { enabled("pref_sniffing_enabled", true) }.orEmpty() +
            listOf("fakedns").takeIf { fakeDns() }.orEmpty()
        if (sniff && destOverride.isNotEmpty()) add("sniffing", JsonObject().apply {
            addProperty("enabled", true)
            add("destOverride", gson.toJsonTree(destOverride))
        })
    }

    private const val KEY_LOCAL_DNS = "pref_local_dns_enabled"

    private fun setting(key: String, default: String): String = Utils.settings().decodeString(key, default)

    private fun enabled(key: String, default: Boolean = false) = Utils.settings().decodeBool(key, default)

    /** Fake DNS answers only through the local DNS, which its setting needs on. */
    private fun fakeDns() = enabled(KEY_LOCAL_DNS) && enabled("pref_fake_dns_enabled")

    private fun servers(key: String, default: String) = setting(key, default).split(',').map { it.trim() }

    /** The remote servers for every name, the domestic ones for the domains routed direct; the query strategy. */
    private fun dns() = JsonObject().apply {
        val directDomains = ruleLists()["direct"].orEmpty().filterNot(::isIpRule)
        add("servers", JsonArray().apply {
            if (fakeDns()) add("fakedns")
            servers("pref_remote_dns", "1.1.1.1").forEach(::add)
            if (directDomains.isNotEmpty()) servers("pref_domestic_dns", "8.8.8.8").forEach { address ->
                add(JsonObject().apply { addProperty("address", address); add("domains", gson.toJsonTree(directDomains)) })
            }
        })
        addProperty("queryStrategy", if (enabled("pref_prefer_ipv6")) "UseIP" else "UseIPv4")
    }

    /** With local DNS on, a DNS inbound on its port, whose queries the "dns-out" outbound answers from [dns]. */
    private fun localDnsInbound(): JsonObject? {
        if (!enabled(KEY_LOCAL_DNS)) return null
        return inbound("dokodemo-door", setting("pref_local_dns_port", "10853"), sniff = false).apply {
            addProperty("tag", "dns-in")
            add("settings", JsonObject().apply {
                addProperty("address", servers("pref_remote_dns", "1.1.1.1").firstOrNull(Utils::isIpAddress) ?: "1.1.1.1")
                addProperty("port", 53)
                addProperty("network", "tcp,udp")
            })
        }
    }

    /**
     * The routing screen's lists by outbound tag, a rule a line. Routing mode "1" also sends the LAN's names and
     * addresses direct; "2" proxies everything, with no rule.
     */
    private fun ruleLists(): Map<String, List<String>> {
        val mode = setting("pref_routing_mode", "0")
        if (mode == "2") return emptyMap()
        return RoutingSettingsActivity.ROUTING_KEYS.zip(listOf("proxy", "direct", "block")).associate { (key, tag) ->
            val rules = setting(key, "").lines().map { it.trim() }.filter { it.isNotEmpty() }
            tag to if (mode == "1" && tag == "direct") rules + listOf("geosite:private", "geoip:private") else rules
        }
    }

    private fun isIpRule(rule: String) = rule.startsWith("geoip:") || Utils.isIpAddress(rule.substringBefore('/'))

    /** The local DNS inbound to "dns-out", then each list's domains and addresses to its outbound, in the tabs' order. */
    private fun routing() = JsonObject().apply {
        addProperty("domainStrategy", setting("pref_routing_domain_strategy", "IPIfNonMatch"))
        add("rules", JsonArray().apply {
            if (enabled(KEY_LOCAL_DNS)) add(rule("dns-out", "inboundTag", listOf("dns-in")))
            for ((tag, rules) in ruleLists()) {
                val (ips, domains) = rules.partition(::isIpRule)
                if (domains.isNotEmpty()) add(rule(tag, "domain", domains))
                if (ips.isNotEmpty()) add(rule(tag, "ip", ips))
            }
        })
    }

    private fun rule(outboundTag: String, field: String, values: List<String>) = JsonObject().apply {
        addProperty("type", "field")
        add(field, gson.toJsonTree(values))
        addProperty("outboundTag", outboundTag)
    }

    /** The local SOCKS port of the own client of a skirk, flowdriver, gooserelay or masterdns server: free, taken once. */
    val clientPort: Int by lazy { ServerSocket(0).use { it.localPort } }

    /** A socks outbound to the server's own client on [clientPort], with gooserelay's SOCKS user where it has one. */
    private fun clientOutbound(stored: OutboundBean): JsonObject {
        val relay = stored.streamSettings?.gooserelaySettings?.takeIf { it.socksUser.isNotEmpty() }
        val users = relay?.let { listOf(ServersBean.SocksUsersBean(it.socksUser, it.socksPass)) }
        val client = ServersBean("127.0.0.1", clientPort, users)
        return gson.toJsonTree(OutboundBean(protocol = "socks", settings = OutSettingsBean(servers = listOf(client)))).asJsonObject
    }

    /** The stored outbound as it is, with REALITY's keys under realitySettings. */
    private fun streamOutbound(stored: OutboundBean): JsonObject {
        val outbound = gson.toJsonTree(stored).asJsonObject
        val stream = outbound.getAsJsonObject("streamSettings") ?: return outbound
        if (stream.get("security")?.asString == "reality") stream.add("realitySettings", stream.remove("tlsSettings"))
        return outbound
    }

    /** Xray's wireguard outbound: the stored peer fields go into one entry of peers. */
    private fun wireguardOutbound(stored: OutboundBean): JsonObject {
        val s = stored.settings ?: OutboundBean.OutSettingsBean()
        val peer = JsonObject().apply {
            addProperty("publicKey", s.publicKey)
            addProperty("preSharedKey", s.preSharedKey)
            addProperty("endpoint", s.endpoint)
            addProperty("keepAlive", s.keepAlivePeriod)
        }
        val settings = gson.toJsonTree(s.copy(endpoint = null, publicKey = null, preSharedKey = null,
            keepAlivePeriod = null)).asJsonObject
        settings.add("peers", JsonArray().apply { add(peer) })
        return JsonObject().apply {
            addProperty("protocol", "wireguard")
            add("settings", settings)
        }
    }

    private val STREAM_TYPES = listOf(EConfigType.VMESS, EConfigType.VLESS, EConfigType.MVLESS, EConfigType.HTTP)

    /**
     * The main screen's fragment dialog: mux on [proxy], and unless it rides QUIC, a "fragment" freedom outbound
     * (returned) that [proxy] dials through, with the fake host when that is on.
     */
    private fun fragmentAndMux(proxy: JsonObject): JsonObject? {
        val store = KeyValueStore()
        fun on(key: String) = store.getString(key, "") == "true"
        if (on(MainActivity.KEY_MUX_ENABLED)) proxy.add("mux", JsonObject().apply {
            addProperty("enabled", true)
            addProperty("concurrency", store.getString(MainActivity.KEY_MUX_CONCURRENCY, "").toIntOrNull() ?: 8)
        })
        val stream = proxy.getAsJsonObject("streamSettings")
        if (!on(MainActivity.KEY_FRAGMENT_ENABLED) || stream == null || stream.get("network")?.asString == "quic") return null
        dialThrough(proxy, "fragment")
        // "Automatic" takes the dialog's first values, whatever the fields hold.
        fun value(key: String, default: String) = if (on(MainActivity.KEY_FRAGMENT_AUTO)) default else store.getString(key, default)
        val fragment = JsonObject().apply {
            addProperty("packets", value(MainActivity.KEY_FRAGMENT_PACKETS, "tlshello"))
            addProperty("length", value(MainActivity.KEY_FRAGMENT_LENGTH, "10-20"))
            addProperty("interval", value(MainActivity.KEY_FRAGMENT_INTERVAL, "10-20"))
            store.getString(MainActivity.KEY_FRAGMENT_BATCH, "").takeIf { it.isNotEmpty() }?.let { addProperty("batch", it) }
            if (on(MainActivity.KEY_FAKEHOST_ENABLED)) addProperty("host1_domain", store.getString(MainActivity.KEY_FAKEHOST_DOMAIN, ""))
        }
        return JsonObject().apply {
            addProperty("tag", "fragment")
            addProperty("protocol", "freedom")
            add("settings", JsonObject().apply { add("fragment", fragment) })
        }
    }

    /** Makes [outbound] dial through the outbound tagged [tag]. */
    private fun dialThrough(outbound: JsonObject, tag: String) {
        val stream = outbound.getAsJsonObject("streamSettings") ?: JsonObject().also { outbound.add("streamSettings", it) }
        val sockopt = stream.getAsJsonObject("sockopt") ?: JsonObject().also { stream.add("sockopt", it) }
        sockopt.addProperty("dialerProxy", tag)
    }

    /** Whether the fragment dialog's chain switch [index] of [MainActivity.CHAIN_KEYS] is on. */
    fun chainOn(index: Int) = KeyValueStore().getString(MainActivity.CHAIN_KEYS[index], "") == "true"

    /**
     * The fragment dialog's WARP chain: a "warp" WireGuard outbound from the settings WarpSettingActivity saved, which
     * [proxy] dials through (WARP before; a fragmenter has nothing to split inside WireGuard), or which dials through
     * [proxy] and goes first in the outbounds of [root], taking the routing rules to "proxy" too, so that it carries
     * the traffic (WARP after). The settings are made into the WARP generator's wireguard:// link and read as a
     * WireGuard server; the link's error message when they make none (its required fields when none are saved), else
     * null.
     */
    @StringRes
    private fun warpChain(proxy: JsonObject, root: JsonObject): Int? {
        val before = chainOn(0)
        if (!before && !chainOn(1)) return null
        val link = BuildWarpConfigUriUseCase()(WarpConfigRepositoryImpl(KeyValueStore()).loadConfig()).result
        if (link is BuildWarpUriResult.Error) return link.resId
        val stored = AngConfigManager.parseConfig((link as BuildWarpUriResult.Success).uri)?.outboundBean
            ?: return R.string.err_warp_gen_url_conversion
        val warp = wireguardOutbound(stored).apply { addProperty("tag", "warp") }
        val outbounds = root.getAsJsonArray("outbounds")
        if (before) {
            dialThrough(proxy, "warp")
            outbounds.add(warp)
        } else {
            dialThrough(warp, "proxy")
            outbounds.asList().add(0, warp)
            root.getAsJsonObject("routing").getAsJsonArray("rules").map { it.asJsonObject }
                .filter { it["outboundTag"].asString == "proxy" }.forEach { it.addProperty("outboundTag", "warp") }
        }
        return null
    }
}
