/*
 * Calls NetUtils.getPublicIpFallback(false), labels the result as the direct IP or as a failure
 * note when empty, and posts it through DirectIpAltUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

//  directIpAlt (getPublicIpFallback with false)
    class DirectIpAltTask implements Runnable {
        final GFW_lan_info_Activity activity;

        public DirectIpAltTask(GFW_lan_info_Activity a) { activity = a; }

        public void run() {
            String ip = NetUtils.getPublicIpFallback(false);
            ip = "your Direct ip --> " + (ip.isEmpty() ? "unable to get ip" : ip);
            activity.runOnUiThread(new DirectIpAltUpdate(this, ip));
        }
    }
