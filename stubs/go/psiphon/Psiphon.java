// Stand-in for the Psiphon tunnel library (gomobile AAR of the Psiphon core), which can't be had. It takes the
// tunnel's JSON config, refuses one that is not JSON, and reports running and stopped through its provider's
// notices, as the library does: the HTTP proxy port it was given (ListeningHttpProxyPort), then one connected
// tunnel (Tunnels, count 1); on stop, no tunnel (Tunnels, count 0). It reaches no Psiphon server and moves no
// traffic; it keeps the last config it was started with, so that a test can see what the app handed it.
package go.psiphon;

import org.json.JSONException;
import org.json.JSONObject;

public final class Psiphon {
    private static PsiphonProvider running;
    public static volatile String lastConfig;

    private Psiphon() {
    }

    public static synchronized void start(String configJson, PsiphonProvider provider) throws Exception {
        JSONObject config;
        try {
            config = new JSONObject(configJson);
        } catch (JSONException e) {
            throw new Exception("config is not JSON: " + e.getMessage(), e);
        }
        stop();
        lastConfig = configJson;
        running = provider;
        provider.notice(notice("ListeningHttpProxyPort", "port", config.optInt("LocalHttpProxyPort")));
        provider.notice(notice("Tunnels", "count", 1));
    }

    public static synchronized void stop() {
        if (running == null) return;
        PsiphonProvider provider = running;
        running = null;
        provider.notice(notice("Tunnels", "count", 0));
    }

    private static String notice(String type, String key, int value) {
        try {
            return new JSONObject().put("noticeType", type).put("data", new JSONObject().put(key, value)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
