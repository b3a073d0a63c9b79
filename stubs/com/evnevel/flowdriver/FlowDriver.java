// Stand-in for the maker's FlowDriver client library (module com.evnevel.flowdriver, of which only its R class is in
// the tree), which can't be had. No file of the tree names its API: this is the smallest the connect path needs. It
// takes the client's JSON config (FlowDriverFmt.toClientConfigJson) with the Google credentials and token, refuses a
// config that is not JSON or has no listen_addr, and listens on its listen_addr (see LocalClient); it reaches no
// Google storage.
package com.evnevel.flowdriver;

import com.evnevel.LocalClient;
import org.json.JSONObject;

public final class FlowDriver extends LocalClient {
    public static final FlowDriver client = new FlowDriver();

    private FlowDriver() {
    }

    public void start(String configJson, String credentialsJson, String credentialsToken) throws Exception {
        String address = new JSONObject(configJson).getString("listen_addr");
        int colon = address.lastIndexOf(':');
        listen(configJson, address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }
}
