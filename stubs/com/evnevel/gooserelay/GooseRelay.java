// Stand-in for the maker's GooseRelay client library (module com.evnevel.gooserelay, of which only its R class is in
// the tree), which can't be had. No file of the tree names its API: this is the smallest the connect path needs. It
// takes the client's JSON config (GooserelayFmt.toConfigJson), refuses one that is not JSON or has no socks_host and
// socks_port, and listens there (see LocalClient); it reaches no relay.
package com.evnevel.gooserelay;

import com.evnevel.LocalClient;
import org.json.JSONObject;

public final class GooseRelay extends LocalClient {
    public static final GooseRelay client = new GooseRelay();

    private GooseRelay() {
    }

    public void start(String configJson) throws Exception {
        JSONObject config = new JSONObject(configJson);
        listen(configJson, config.getString("socks_host"), config.getInt("socks_port"));
    }
}
