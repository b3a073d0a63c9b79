/*
 * Parses the port, calls NetUtils.tcpProbe, caps the reply at 200 characters, and posts it under
 * the url label through TcpProbeUpdate via runOnUiThread.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;
import strings.MessageUtils;

// tcpTest
    class TcpProbeTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;
        final String port;
        final String url;

        public TcpProbeTask(GFW_lan_info_Activity a, String h, String p, String url) {
            activity = a; host = h; port = p; this.url = url;
        }

        public void run() {
            String host = this.host;
            String port = this.port;
            int portInt = 443;
            try {
                // A parsed port clears the local port text, which is reused below as the message
                // for an empty probe reply.
                portInt = Integer.parseInt(port);
                port    = "";
            } catch (NumberFormatException ignored) {
                // An empty or non-numeric port falls back to 443; e.g. "abc" probes 443 and shows
                // "Invalid Port number" if the probe returns nothing.
                portInt = 443;
                port    = "Invalid Port number";
            }
            StringBuilder sb = new StringBuilder();
            try {
                String ret = NetUtils.tcpProbe(host, portInt);
                sb.append(ret.isEmpty() ? port : (ret.length() > 200 ? ret.substring(0, 200) + " ..." : ret));
                sb.append("\n------END------\n");
            } catch (Exception ex) {
                sb.setLength(0);
                sb.append(MessageUtils.appendError(ex, new StringBuilder("ERR : ")));
            }
            String resFinal = sb.length() == 0 ? "unable to make tcp to url" : sb.toString();
            // Labels the report with the url field rather than host.
            resFinal = this.url + " --> \n" + resFinal;
            final String res = resFinal;
            activity.runOnUiThread(new TcpProbeUpdate(this, res));
        }
    }
