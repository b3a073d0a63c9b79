/*
 * Calls NetUtils.geoLookup2(host, false), replaces an empty result with an "unable to fetch geo2"
 * note, appends a short-tap hint, and posts the text through Geo2DirectUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

class Geo2DirectTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public Geo2DirectTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String ret = NetUtils.geoLookup2(host, false);
            ret = ret.isEmpty() ? "unable to fetch geo2 for " + host : ret;
            ret += "\n\n(short tap for another way)";
            final String res = ret;
            activity.runOnUiThread(new Geo2DirectUpdate(this, res));
        }
    }
