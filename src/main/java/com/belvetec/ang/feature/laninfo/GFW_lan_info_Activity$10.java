/*
 * Probes a host over http and then https by calling NetUtils.fetchUrl with true and 3500, gathers
 * a short excerpt of each response into one report, and posts it through HttpProbeVpnUpdate via
 * runOnUiThread; an exception from either fetch replaces the report with an error line.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;
import strings.MessageUtils;

class HttpProbeVpnTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;
        final String port;

        public HttpProbeVpnTask(GFW_lan_info_Activity a, String h, String p) {
            activity = a; host = h; port = p;
        }

        public void run() {
            String work  = host;
            String res   = port;
            String httpUrl, httpsUrl;
            StringBuilder sb = new StringBuilder();
            try {
                if (work.startsWith("http://"))  work = work.substring(7);
                if (work.startsWith("https://")) work = work.substring(8);
                httpUrl  = "http://" + work;
                httpsUrl = "https://" + work;

                if (!res.isEmpty()) {
                    httpUrl  += ":" + res + "/";
                    httpsUrl += ":" + res + "/";
                }

                sb.append(httpUrl).append(" -> ").append("\n");
                String ret = NetUtils.fetchUrl(httpUrl, true, 3500);
                // Bodies over 200 characters are cut to 200 plus " ..."; an empty body leaves only
                // the URL header.
                if (!ret.isEmpty()) sb.append(ret.length() > 200 ? ret.substring(0, 200) + " ..." : ret);
                sb.append("\n----------\n");

                sb.append("\n").append(httpsUrl).append(" -> ").append("\n");
                ret = NetUtils.fetchUrl(httpsUrl, true, 3500);
                if (!ret.isEmpty()) sb.append(ret.length() > 200 ? ret.substring(0, 200) + " ..." : ret);
                sb.append("\n------END------\n");

            } catch (Exception ex) {
                // Clears any partial output so only the error text remains.
                sb.setLength(0);
                sb.append(MessageUtils.appendError(ex, new StringBuilder("ERR : ")));
            }
            if (sb.length() == 0) {
                if (port.isEmpty())
                    sb.append("unable to http over vpn request for ").append(host);
                else
                    sb.append("unable to http over vpn request for ").append(host).append(":").append(port);
            }
            sb.append("\n(long press button to full fetch)");
            final String resFinal = sb.toString();
            activity.runOnUiThread(new HttpProbeVpnUpdate(this, resFinal));
        }
    }
