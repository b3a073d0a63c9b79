// Stand-in for the maker's Skirk client library (module com.evnevel.skirk, of which only its R class is in the
// tree), which can't be had. No file of the tree names its API: this is the smallest the connect path needs. It takes
// the server's stored config text as it is, with its client id, and listens on 127.0.0.1 at the given port (see
// LocalClient); it reaches no Skirk server.
package com.evnevel.skirk;

import com.evnevel.LocalClient;
import java.io.IOException;

public final class Skirk extends LocalClient {
    public static final Skirk client = new Skirk();

    private Skirk() {
    }

    public void start(String config, String clientId, int port) throws IOException {
        listen(config, "127.0.0.1", port);
    }
}
