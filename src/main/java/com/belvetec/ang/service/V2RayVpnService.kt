package com.belvetec.ang.service

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor

/**
 * The VPN of the Xray core: runs [V2RayServiceManager.v2rayPoint], whose local proxies the app's own requests use,
 * behind the VPN interface when the system grants one.
 */
class V2RayVpnService : VpnService() {
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!V2RayServiceManager.v2rayPoint.isRunning) {
            if (V2RayServiceManager.startV2rayPoint(this)) tun = V2RayServiceManager.establish(this) else stopVpn()
        }
        return START_NOT_STICKY
    }

    fun stopVpn() {
        V2RayServiceManager.v2rayPoint.stopLoop()
        V2RayServiceManager.stopClients()
        tun?.close()
        tun = null
        stopSelf()
    }

    override fun onRevoke() = stopVpn()

    override fun onDestroy() {
        stopVpn()
        super.onDestroy()
    }
}
