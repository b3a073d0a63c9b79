/*
 * Holds the finished http-over-VPN probe report and, when run, writes it into the activity's
 * result view.
 */
package com.belvetec.ang.feature.laninfo;

class HttpProbeVpnUpdate implements Runnable {
        final HttpProbeVpnTask owner;
        final String        result;

        public HttpProbeVpnUpdate(HttpProbeVpnTask o, String s) { owner = o; result = s; }

        public void run() { owner.activity.textResult.setText(result); }
    }
