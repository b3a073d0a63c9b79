/*
 * Flips the VPN service without staying on screen: if the core reports running it stops the
 * service, otherwise it starts it, then finishes.
 */
package com.belvetec.ang.feature.vpnswitch

import android.os.Bundle

import com.belvetec.ang.R
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.util.Utils

class ScSwitchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Moved to the back before anything is shown, so no window stays in front.
        moveTaskToBack(true)
        setContentView(R.layout.activity_none)
        if (V2RayServiceManager.v2rayPoint.isRunning) {
            Utils.stopVService(this)
        } else {
            Utils.startVServiceFromToggle(this)
        }
        finish()
    }
}
