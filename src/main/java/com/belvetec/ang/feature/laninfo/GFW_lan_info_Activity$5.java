/*
 * Resolves the host through the platform resolver, lists every returned address on its own line,
 * and posts "host --> addresses" through SystemDnsUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import java.net.InetAddress;

// SystemDNS (host resolve) — use InetAddress
    class SystemDnsTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public SystemDnsTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String host = this.host;
            String ret = "";
            try {
                // Each IPv4 or IPv6 address from getAllByName becomes a separate line, e.g. two
                // lines for a dual-stack host.
                InetAddress[] addresses = InetAddress.getAllByName(host);
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                for (InetAddress a : addresses) {
                    sb.append(a.getHostAddress()).append("\n");
                }
                ret = sb.toString();
            } catch (Exception e) {
                ret = "";
            }
            ret = ret.isEmpty() ? "unable to resolve" : ret;
            ret = host + " --> " + ret;
            final String res = ret;
            activity.runOnUiThread(new SystemDnsUpdate(this, res));
        }
    }
