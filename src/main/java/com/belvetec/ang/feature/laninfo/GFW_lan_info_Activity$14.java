/*
 * Mirrors the direct geo2 task but passes true; an empty result also asks whether the VPN is
 * running, and the text reaches the result view through Geo2VpnUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

//  geoVpn2 (geoLookup2 with true)
    class Geo2VpnTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public Geo2VpnTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String ret = NetUtils.geoLookup2(host, true);
            ret = ret.isEmpty() ? "unable to fetch geo2 for " + host + "\n\nis vpn running?" : ret;
            ret += "\n\n(short tap for another way)";
            final String res = ret;
            activity.runOnUiThread(new Geo2VpnUpdate(this, res));
        }
    }
