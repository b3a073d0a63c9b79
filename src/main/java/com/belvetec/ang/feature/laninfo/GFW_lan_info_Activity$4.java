/*
 * Labels the fallback lookup's answer as the VPN IP, or as a hint that the VPN may be off when
 * empty, and posts it via VpnIpAltUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

//  vpnIpAlt (getPublicIpFallback with true)
    class VpnIpAltTask implements Runnable {
        final GFW_lan_info_Activity activity;

        public VpnIpAltTask(GFW_lan_info_Activity a) { activity = a; }

        public void run() {
            String ip = NetUtils.getPublicIpFallback(true);
            ip = "your VPN ip --> " + (ip.isEmpty() ? "unable to get ip\nis VPN on?" : ip);
            activity.runOnUiThread(new VpnIpAltUpdate(this, ip));
        }
    }
