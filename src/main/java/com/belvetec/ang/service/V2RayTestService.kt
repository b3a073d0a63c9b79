package com.belvetec.ang.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.belvetec.ang.util.V2rayConfigUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import libv2ray.Libv2ray

/**
 * Measures the delay of the servers whose guids it is started with ([EXTRA_GUIDS]) and broadcasts each result as
 * [ACTION_DELAY] with [EXTRA_GUID] and [EXTRA_DELAY] (milliseconds, -1 when the server can't be reached or its
 * config can't be built).
 */
class V2RayTestService : Service() {
    companion object {
        const val EXTRA_GUIDS = "guids"
        const val ACTION_DELAY = "com.belvetec.ang.action.DELAY"
        const val EXTRA_GUID = "guid"
        const val EXTRA_DELAY = "delay"
    }

    private val realTestScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringArrayListExtra(EXTRA_GUIDS)?.forEach { guid ->
            realTestScope.launch {
                val config = V2rayConfigUtil.getV2rayConfig(this@V2RayTestService, guid)
                val delay = if (config.status) Libv2ray.measureOutboundDelay(config.content) else -1L
                sendBroadcast(Intent(ACTION_DELAY).setPackage(packageName)
                    .putExtra(EXTRA_GUID, guid).putExtra(EXTRA_DELAY, delay))
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        realTestScope.cancel()
        super.onDestroy()
    }
}
