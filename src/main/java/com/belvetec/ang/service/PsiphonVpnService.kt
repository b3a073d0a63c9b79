package com.belvetec.ang.service

import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.config.KeyValueStore
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.fmt.PsiphonFmt
import go.psiphon.Psiphon
import go.psiphon.PsiphonProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * The VPN of a Psiphon server, or of the fragment dialog's Psiphon chain: runs the Psiphon tunnel. While a
 * tunnel is up, "is_psiphon_running" is "y" and "psiphon_http_port" holds its local HTTP proxy port.
 */
class PsiphonVpnService : VpnService(), PsiphonProvider {
    private val storage by lazy { KeyValueStore() }
    private val handler = Handler(Looper.getMainLooper())
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            Psiphon.start(tunnelConfig().toString(), this)
        } catch (e: Exception) {
            stop()
        }
        return START_NOT_STICKY
    }

    /**
     * The local HTTP proxy port and each field the selected server stores, under its stored key (no documentation of
     * the library's own names is to be had here); for a server of another kind (the fragment dialog's Psiphon chain),
     * the Psiphon settings stored under those keys. A tunnel started while the core runs ("Psiphon after") has the
     * core's local SOCKS inbound as its upstream proxy (the library's UpstreamProxyURL, as LocalHttpProxyPort is its
     * own name). With the built-in list on, a CDN type adds its front host, edge IPs (the server's own first, at most
     * [PsiphonCdnDefaults.MAX_CUSTOM_IPS]), match regexes and verify-server names.
     */
    private fun tunnelConfig(): JSONObject {
        val server = MmkvManager.decodeServerConfig(V2RayServiceManager.selectedServer())
        val params = server?.psiphonBean?.let(PsiphonFmt::paramsOf) ?: PsiphonFmt.storedParams(storage)
        val config = JSONObject(params as Map<*, *>)
            .put("LocalHttpProxyPort", storage.getString("psiphon_http_port", "20809").toInt())
        if (V2RayServiceManager.v2rayPoint.isRunning) {
            config.put("UpstreamProxyURL", "socks5://127.0.0.1:${Utils.get_socks_proxy_port()}")
        }
        if (!PsiphonFmt.isOn(params["psiphon_cdn_builtin"])) return config
        val own = PsiphonFmt.ips(params["psiphon_cdn_ips"])
        return with(PsiphonCdnDefaults) {
            when (params["psiphon_cdn_type"]?.lowercase()) {
                "fastly" -> config.putCdn(DEFAULT_FASTLY_SNI, own + DEFAULT_FASTLY_IPS, FASTLY_MATCH_REGEXES, FASTLY_VERIFY_SERVER_NAMES)
                "akamai" -> config.putCdn(DEFAULT_AKAMAI_SNI, own + DEFAULT_AKAMAI_IPS, AKAMAI_MATCH_REGEXES, AKAMAI_VERIFY_SERVER_NAMES)
                "bunny" -> config.putCdn(DEFAULT_BUNNY_SNI, own + DEFAULT_BUNNY_IPS, BUNNY_MATCH_REGEXES, BUNNY_VERIFY_SERVER_NAMES)
                else -> config
            }
        }
    }

    private fun JSONObject.putCdn(frontHost: String, ips: List<String>, regexes: List<String>, names: List<String>) =
        put("psiphon_cdn_front_host", frontHost)
            .put("psiphon_cdn_edge_ips", JSONArray(ips.distinct().take(PsiphonCdnDefaults.MAX_CUSTOM_IPS)))
            .put("psiphon_cdn_match_regexes", JSONArray(regexes))
            .put("psiphon_cdn_verify_server_names", JSONArray(names))

    /** Called by the library on its own threads; the notice is handled on the main thread. */
    override fun notice(noticeJSON: String) {
        val notice = JSONObject(noticeJSON)
        val type = notice.getString("noticeType")
        val data = notice.optJSONObject("data")?.toString() ?: "{}"
        handler.post { handleMessage(type, data) }
    }

    fun handleMessage(type: String, data: String) {
        val values = JSONObject(data)
        when (type) {
            "ListeningHttpProxyPort" -> storage.putString("psiphon_http_port", values.getInt("port").toString())
            "Tunnels" -> if (values.getInt("count") > 0) {
                tun = tun ?: V2RayServiceManager.establish(this)
                storage.putString("is_psiphon_running", "y")
            } else {
                stop()
            }
        }
    }

    private fun stop() {
        storage.remove("is_psiphon_running")
        tun?.close()
        tun = null
        stopSelf()
    }

    override fun onRevoke() = Psiphon.stop()

    override fun onDestroy() {
        Psiphon.stop()
        stop()
        super.onDestroy()
    }
}
