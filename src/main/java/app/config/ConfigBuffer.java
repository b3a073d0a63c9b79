/*
 * Holds parallel per-entry arrays of proxy share links with their metadata, and rewrites one share
 * link so its address and port are replaced.
 */
package app.config;

import com.belvetec.ang.util.Utils;

import kotlin.text.StringsKt;

public final class ConfigBuffer {
    public String[] configs;
    public String[] adsUrls;
    public String[] ips;
    public String[] ports;
    public String[] paths;
    public String[] hashes;
    public boolean[] useFirst;
    public boolean[] useSecond;
    public String[] sniHosts;
    public String[] popupUrls;
    public String joinedConfigs;
    public boolean valid;

    public static String rewriteConfig(String rawConfig, String ip, String port, String replacement) {
        String result = rawConfig.replaceAll("[\\r\\n]+", "");
        if (StringsKt.isBlank(result)) {
            return "empty://";
        }
        if (ip != null && port != null && !ip.isEmpty() && !port.isEmpty()) {
            if (result.startsWith("vmess://")) {
                String body = result.replace("vmess://", "");
                String decoded = Utils.INSTANCE.decode(body);
                String modified = decoded.replace(ip, "gfw.mahsa").replace(port, replacement);
                return "vmess://" + Utils.INSTANCE.encode(modified);
            } else if (result.startsWith("vless://") || result.startsWith("mvless://")) {
                return result.replace(ip, "gfw.mahsa").replace(port, replacement);
            }
        }
        return result;
    }
}
