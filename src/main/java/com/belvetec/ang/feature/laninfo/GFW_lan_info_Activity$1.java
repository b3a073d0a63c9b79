/*
 * Calls NetUtils.getPublicIp(false), labels the result as the direct IP or as a failure note when
 * empty, and posts it through DirectIpUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

class DirectIpTask implements Runnable {
        final GFW_lan_info_Activity activity;

        public DirectIpTask(GFW_lan_info_Activity a) { activity = a; }

        public void run() {
            String ip = NetUtils.getPublicIp(false);
            ip = "your Direct ip --> " + (ip.isEmpty() ? "unable to get ip" : ip);
            activity.runOnUiThread(new DirectIpUpdate(this, ip));
        }
    }
