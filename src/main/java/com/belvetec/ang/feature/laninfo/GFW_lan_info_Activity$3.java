/*
 * Labels the lookup result as the VPN IP, or asks whether the VPN is on when it is empty, then
 * posts it via VpnIpUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

// vpnIp (getPublicIp with true)
    class VpnIpTask implements Runnable {
        final GFW_lan_info_Activity activity;

        public VpnIpTask(GFW_lan_info_Activity a) { activity = a; }

        public void run() {
            String ip = NetUtils.getPublicIp(true);
            ip = "your VPN ip --> " + (ip.isEmpty() ? "unable to get ip\nis VPN on?" : ip);
            activity.runOnUiThread(new VpnIpUpdate(this, ip));
        }
    }
