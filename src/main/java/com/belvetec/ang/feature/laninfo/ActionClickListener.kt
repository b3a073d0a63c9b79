/*
 * Turns a click into a LanInfoActivity view-model call chosen by an integer action code. Codes 0
 * to 10 cast target to LanInfoActivity and read host and port from it. Any other code casts target
 * to LanInfoResultBottomSheet and dismisses it. A target of the other type makes the cast throw
 * ClassCastException.
 */
package com.belvetec.ang.feature.laninfo

import android.view.View

class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as LanInfoActivity).viewModel.showDirectIp()
            1 -> (target as LanInfoActivity).viewModel.showVpnIp()
            // Once target is cast, Kotlin smart-casts it, so targetHost() resolves on the
            // activity. Codes 2/3, 6/7 and 8/9 differ only in the Boolean passed to the same call.
            2 -> (target as LanInfoActivity).viewModel.queryDns(target.targetHost(), false)
            3 -> (target as LanInfoActivity).viewModel.queryDns(target.targetHost(), true)
            4 -> (target as LanInfoActivity).viewModel.ping(target.targetHost())
            5 -> (target as LanInfoActivity).viewModel.tcpCheck(target.targetHost(), target.targetPort())
            6 -> (target as LanInfoActivity).viewModel.httpCheck(target.targetHost(), target.targetPort(), false)
            7 -> (target as LanInfoActivity).viewModel.httpCheck(target.targetHost(), target.targetPort(), true)
            8 -> (target as LanInfoActivity).viewModel.geoLookup(target.targetHost(), false, false)
            9 -> (target as LanInfoActivity).viewModel.geoLookup(target.targetHost(), true, false)
            10 -> (target as LanInfoActivity).viewModel.showLanIp()
            else -> (target as LanInfoResultBottomSheet).dismiss()
        }
    }
}
