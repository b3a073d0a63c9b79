/*
 * Builds up to ten proxy entries from a JSON object holding "mci" and "mtn" arrays. It picks
 * entries in random order, cleans each share link, extracts its address and port, rewrites the
 * link so they are replaced, and fills parallel arrays that share one index per entry. When at
 * least one entry is read, the arrays are trimmed and a CRLF-joined string of the rewritten links
 * is built. valid reports whether the whole parse succeeded.
 */
package app.config;

import com.belvetec.ang.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a config JSON object with "mci" and "mtn" arrays and prepares up to
 * 10 randomly chosen entries.
 */
public final class NodeConfigList {

    public String[] configs = new String[10];
    public String[] adsUrls = new String[10];
    public String[] ips = new String[10];
    public String[] ports = new String[10];
    public String[] paths = new String[10];
    public String[] hashes = new String[10];
    public boolean[] useFirst = new boolean[10];
    public boolean[] useSecond = new boolean[10];
    /**
     * popupUrls is final and is not trimmed, so it keeps ten slots and only the first
     * configs.length of them hold values.
     */
    public final String[] popupUrls = new String[10];
    public boolean valid = false;

    // All rewritten configs joined by CRLF; null when parsing fails.
    public String joinedConfigs;

    /**
     * ipType selects "mci", "mtn" or "all"; any other value leaves the object invalid. first and
     * second are copied into every entry's useFirst and useSecond.
     */
    public NodeConfigList(String jsonString, String ipType, boolean first, boolean second) {
        try {
            JSONObject configObject = new JSONObject(jsonString);
            JSONArray entries = null;

            if (ipType.equals("mci")) {
                entries = configObject.getJSONArray("mci");
            } else if (ipType.equals("mtn")) {
                entries = configObject.getJSONArray("mtn");
            } else if (ipType.equals("all")) {
                JSONArray mci = configObject.getJSONArray("mci");
                JSONArray mtn = configObject.getJSONArray("mtn");
                // For "all" the mci entries are appended after the mtn entries in the parsed mtn
                // array.
                for (int i = 0; i < mci.length(); i++) {
                    mtn.put(mci.getJSONObject(i));
                }
                entries = mtn;
            }

            if (entries == null) {
                this.valid = false;
                joinedConfigs = null;
                return;
            }

            int totalCount = entries.length();
            if (totalCount <= 0) {
                this.valid = false;
                joinedConfigs = null;
                return;
            }

            // Shuffle indices
            int count = 0;
            ArrayList<Integer> indices = new ArrayList<>();
            for (int i = 0; i < totalCount; i++) {
                indices.add(i);
            }
            // The shuffled index list gives a random pick without repeats; with 25 entries the
            // first 10 shuffled positions are used, and with 4 entries all 4 are.
            Collections.shuffle(indices);

            for (int i = 0; i < totalCount && count < 10; count++, i++) {
                JSONObject configInfo = entries.getJSONObject(indices.get(i));

                String rawConfig = configInfo.getString("config");
                String cleaned = "";
                try {
                    // Removes each literal backslash-u escape with its four following characters,
                    // then any remaining backslashes, then turns "&amp;" into "&".
                    cleaned = rawConfig.replaceAll("\\\\u.{4}", "")
                                       .replace("\\", "")
                                       .replace("&amp;", "&");
                } catch (Exception ignored) {}

                Pair<String, String> ipPort = ShareLinkParser.parseShareLink(cleaned);
                this.ips[count] = Utils.INSTANCE.getIpv6Address(ipPort.getFirst());
                this.ports[count] = ipPort.getSecond();
                // A fresh random UUID is generated per entry and used as the port replacement when
                // the link is rewritten.
                this.paths[count] = app.config.NetUtils.randomUuid();
                this.configs[count] = rewriteConfig(cleaned, this.ips[count], this.ports[count], this.paths[count]);
                // ads_url and hash are required: a missing key throws, and the catch below marks
                // the whole list invalid even after earlier entries were filled.
                this.adsUrls[count] = configInfo.getString("ads_url");
                this.hashes[count] = configInfo.getString("hash");
                this.useFirst[count] = first;
                this.useSecond[count] = second;
                try {
                    // popup is optional; a missing object or url key gives an empty string.
                    this.popupUrls[count] = configInfo.getJSONObject("popup").getString("url");
                } catch (JSONException e) {
                    this.popupUrls[count] = "";
                }
            }

            if (count > 0) {
                // The eight per-entry arrays are cut to the number of entries read, e.g. 4 when
                // only 4 exist, so their lengths all equal count.
                this.configs = Arrays.copyOf(this.configs, count);
                this.adsUrls = Arrays.copyOf(this.adsUrls, count);
                this.ips = Arrays.copyOf(this.ips, count);
                this.ports = Arrays.copyOf(this.ports, count);
                this.paths = Arrays.copyOf(this.paths, count);
                this.hashes = Arrays.copyOf(this.hashes, count);
                this.useFirst = Arrays.copyOf(this.useFirst, count);
                this.useSecond = Arrays.copyOf(this.useSecond, count);

                // Join configs for profile creation
                StringBuilder sb = new StringBuilder();
                if (this.configs.length > 0) {
                    sb.append(this.configs[0]);
                    for (int i = 1; i < this.configs.length; i++) {
                        // CRLF separates the links, e.g. two links a and b give a, CR, LF, b.
                        sb.append("\r\n");
                        sb.append(this.configs[i]);
                    }
                }
                this.joinedConfigs = sb.toString();
                this.valid = true;
            } else {
                this.valid = false;
                this.joinedConfigs = null;
            }
        } catch (Exception e) {
            // Any exception ends here, including a missing "mci" or "mtn" array for the chosen
            // type.
            this.valid = false;
        }
    }

    public static String rewriteConfig(String rawConfig, String ip, String port, String replacement) {
        String result = rawConfig.replaceAll("[\\r\\n]+", "");
        if (StringsKt.isBlank(result)) {
            return "empty://";
        }
        if (ip != null && port != null && !ip.isEmpty() && !port.isEmpty()) {
            if (result.startsWith("vmess://")) {
                String json = Utils.INSTANCE.decode(result.replace("vmess://", ""));
                String modified = json.replace(ip, "gfw.mahsa").replace(port, replacement);
                return "vmess://" + Utils.INSTANCE.encode(modified);
            } else if (result.startsWith("vless://") || result.startsWith("mvless://")) {
                return result.replace(ip, "gfw.mahsa").replace(port, replacement);
            }
        }
        return result;
    }
}
