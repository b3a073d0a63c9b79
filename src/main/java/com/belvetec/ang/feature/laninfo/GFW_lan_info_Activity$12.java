/*
 * Follows the direct geo task's flow but passes true; an empty result adds a question about
 * whether the VPN is running, and the text reaches the result view through GeoVpnUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

//  geoVpn (geoLookup with true)
    class GeoVpnTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public GeoVpnTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String ret = NetUtils.geoLookup(host, true);
            ret = ret.isEmpty() ? "unable to fetch geo for " + host + "\n\nis vpn running?" : ret;
            ret += "\n\n(long press button for another way)";
            final String res = ret;
            activity.runOnUiThread(new GeoVpnUpdate(this, res));
        }
    }
