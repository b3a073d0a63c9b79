// Stand-in for libv2ray.Libv2ray, the entry points of the libv2ray library (gomobile AAR of the Xray core), which
// can't be had: a new core point, and the delay of a config's server, measured as the time a TCP connection to
// the address and port of its "proxy" outbound takes to open (-1 when it fails).
package libv2ray;

import java.net.InetSocketAddress;
import java.net.Socket;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Libv2ray {
    private static final int TIMEOUT_MS = 5000;

    private Libv2ray() {
    }

    public static V2RayPoint newV2RayPoint() {
        return new V2RayPoint();
    }

    /** Milliseconds to connect to the server of [config]'s "proxy" outbound (else its first), -1 on failure. */
    public static long measureOutboundDelay(String config) {
        try {
            JSONArray outbounds = new JSONObject(config).getJSONArray("outbounds");
            JSONObject proxy = outbounds.getJSONObject(0);
            for (int i = 0; i < outbounds.length(); i++) {
                if ("proxy".equals(outbounds.getJSONObject(i).optString("tag"))) proxy = outbounds.getJSONObject(i);
            }
            InetSocketAddress server = serverOf(proxy.getJSONObject("settings"));
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(server, TIMEOUT_MS);
            }
            return Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The server in vnext or servers (address, port), or a peer's or the outbound's "host:port" endpoint. */
    private static InetSocketAddress serverOf(JSONObject settings) throws Exception {
        JSONArray list = settings.has("vnext") ? settings.getJSONArray("vnext") : settings.optJSONArray("servers");
        if (list != null) {
            JSONObject server = list.getJSONObject(0);
            return new InetSocketAddress(server.getString("address"), server.getInt("port"));
        }
        JSONArray peers = settings.optJSONArray("peers");
        String endpoint = peers != null ? peers.getJSONObject(0).getString("endpoint") : settings.getString("endpoint");
        int colon = endpoint.lastIndexOf(':');
        String host = endpoint.substring(0, colon).replace("[", "").replace("]", "");
        return new InetSocketAddress(host, Integer.parseInt(endpoint.substring(colon + 1)));
    }
}
