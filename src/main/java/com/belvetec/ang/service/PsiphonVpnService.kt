package com.belvetec.ang.service

import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import app.config.KeyValueStore
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.fmt.PsiphonFmt
import go.psiphon.Psiphon
import go.psiphon.PsiphonProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * The VPN of a Psiphon server: runs the Psiphon tunnel with the selected server's region and protocol. While a
 * tunnel is up, "is_psiphon_running" is "y" and "psiphon_http_port" holds its local HTTP proxy port.
 */
class PsiphonVpnService : VpnService(), PsiphonProvider {
    private val storage by lazy { KeyValueStore() }
    private val handler = Handler(Looper.getMainLooper())
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val server = MmkvManager.decodeServerConfig(V2RayServiceManager.selectedServer())
        val params = PsiphonFmt.paramsOf(server?.psiphonBean)
        val config = JSONObject()
            .put("LocalHttpProxyPort", storage.getString("psiphon_http_port", "20809").toInt())
            .put("EgressRegion", params["psiphon_country_code"].orEmpty())
        params["psiphon_protocol"]?.let { config.put("LimitTunnelProtocols", JSONArray().put(it)) }
        try {
            Psiphon.start(config.toString(), this)
        } catch (e: Exception) {
            stop()
        }
        return START_NOT_STICKY
    }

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
