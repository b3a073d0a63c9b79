/*
 * Runs PingManager.ping on the host with 4 and 7L and posts its output through PingUpdate; empty
 * output becomes a note that the ping command may not be accessible.
 */
package com.belvetec.ang.feature.laninfo;

import com.belvetec.ang.util.PingManager;

// Ping
    class PingTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public PingTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String host = this.host;
            String ret  = new PingManager().ping(host, 4, 7L);
            ret = ret.isEmpty() ? "unable to ping\nmaybe ping command is not accessible" : ret;
            final String res = ret;
            activity.runOnUiThread(new PingUpdate(this, res));
        }
    }
