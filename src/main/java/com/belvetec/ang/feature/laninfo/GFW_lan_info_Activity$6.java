/*
 * Queries the dns.google JSON resolver for A records through HttpUtils.get with true, gathers each
 * answer's data field one per line, and posts "host --> answers" via DohResolveUpdate.
 */
package com.belvetec.ang.feature.laninfo;

import network.HttpUtils;

// DOH (resolve via google DoH JSON API)
    class DohResolveTask implements Runnable {
        final GFW_lan_info_Activity activity;
        final String host;

        public DohResolveTask(GFW_lan_info_Activity a, String h) {
            activity = a; host = h;
        }

        public void run() {
            String host = this.host;
            String ret = "";
            try {
                // URL-encoding keeps characters such as '&' or spaces in the host from breaking
                // the query string.
                String gurl = "https://dns.google/resolve?name=" + java.net.URLEncoder.encode(host, "UTF-8") + "&type=A";
                String jsonString = HttpUtils.get(gurl, true);
                org.json.JSONObject json = new org.json.JSONObject(jsonString);
                // Status 0 is the DNS NOERROR code; any other status leaves the result empty.
                int status = json.getInt("Status");
                if (status == 0) {
                    // Answer is absent when the name has no records; entries may also be CNAMEs,
                    // whose data is a name, not an address.
                    org.json.JSONArray answerArray = json.optJSONArray("Answer");
                    if (answerArray != null) {
                        java.lang.StringBuilder sb = new java.lang.StringBuilder();
                        for (int i = 0; i < answerArray.length(); i++) {
                            org.json.JSONObject ansObj = answerArray.getJSONObject(i);
                            sb.append(ansObj.getString("data")).append("\n");
                        }
                        ret = sb.toString();
                    }
                }
            } catch (Exception e) {
                ret = "";
            }
            ret = ret.isEmpty() ? "unable to resolve domain\nis VPN on?" : ret;
            ret = host + " --> " + ret;
            final String res = ret;
            activity.runOnUiThread(new DohResolveUpdate(this, res));
        }
    }
