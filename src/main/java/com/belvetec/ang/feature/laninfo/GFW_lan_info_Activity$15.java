/*
 * Fetches one URL with NetUtils.fetchUrl, passing the stored overProxy flag and 7000, and posts a
 * labelled, length-capped body through UrlFetchUpdate via runOnUiThread.
 */
package com.belvetec.ang.feature.laninfo;

import network.NetUtils;
import strings.MessageUtils;

class UrlFetchTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String newURL;
        final boolean overProxy;

        public UrlFetchTask(GFW_lan_info_Activity a, String url, boolean vpn) {
            activity  = a;
            newURL    = url;
            overProxy = vpn;
        }

        public void run() {
            String newURL = this.newURL;
            StringBuilder sb = new StringBuilder();
            try {
                String ret = NetUtils.fetchUrl(newURL, overProxy, 7000);
                sb.append(newURL).append(" -> ").append("\n");
                // Keeps at most 10000 characters; a longer body gets " ..." after the cut, so very
                // large responses are not pushed into the view whole.
                if (!ret.isEmpty()) sb.append(ret.length() > 10000 ? ret.substring(0, 10000) + " ..." : ret);
                sb.append("\n------END------\n");
            } catch (Exception ex) {
                // The header is appended only after fetchUrl returns, so on an exception only the
                // "ERR : " text is shown.
                sb.setLength(0);
                sb.append(MessageUtils.appendError(ex, new StringBuilder("ERR : ")));
            }
            String resFinal = sb.toString();
            resFinal = resFinal.isEmpty() ? "unable to fetch " + newURL : resFinal;
            final String finalRes = resFinal;
            activity.runOnUiThread(new UrlFetchUpdate(this, finalRes));
        }
    }
