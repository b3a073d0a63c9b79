/*
 * Calls NetUtils.geoLookup(host, false), substitutes an "unable to fetch geo" note when the result
 * is empty, appends a long-press hint, and posts the text through GeoDirectUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;

class GeoDirectTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public GeoDirectTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String ret = NetUtils.geoLookup(host, false);
            ret = ret.isEmpty() ? "unable to fetch geo for " + host : ret;
            ret += "\n\n(long press button for another way)";
            final String res = ret;
            activity.runOnUiThread(new GeoDirectUpdate(this, res));
        }
    }
