// Stand-in for the maker's MasterDNS client library (module com.evnevel.masterdns, of which only its R class is in
// the tree), which can't be had. No file of the tree names its API: this is the smallest the connect path needs. It
// takes the client's TOML config (MasterDnsFmt.toConfigToml) and its resolvers file (toResolversContent), refuses a
// config without LISTEN_IP and LISTEN_PORT, and listens there (see LocalClient); it sends no DNS query.
package com.evnevel.masterdns;

import com.evnevel.LocalClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MasterDns extends LocalClient {
    public static final MasterDns client = new MasterDns();

    private String resolvers = "";

    private MasterDns() {
    }

    public synchronized void start(String configToml, String resolvers) throws Exception {
        listen(configToml, value(configToml, "LISTEN_IP").replace("\"", ""), Integer.parseInt(value(configToml, "LISTEN_PORT")));
        this.resolvers = resolvers;
    }

    /** The resolvers file of the last start. */
    public synchronized String getResolvers() {
        return resolvers;
    }

    private static String value(String toml, String key) throws Exception {
        Matcher line = Pattern.compile("(?m)^" + key + " = (.+)$").matcher(toml);
        if (!line.find()) throw new Exception("config has no " + key);
        return line.group(1).trim();
    }
}
