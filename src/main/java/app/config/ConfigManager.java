/*
 * Loads the app's JSON configuration from one of three sources: a bundled encrypted asset, an
 * encrypted cached copy, or a remote fetch. It then copies selected parts into the shared
 * key-value store. load chooses the source and, for first setup or a remote fetch, calls
 * saveSettings, which also writes the encrypted text and the "ok" status that later cached loads
 * depend on. A remote fetch also pulls a WireGuard config through saveWarpConfig and starts a
 * background key-refresh thread, at most once per process through the static refreshing flag.
 * refreshKeys waits for the local proxy and renews WARP and Masque keys that are missing or older
 * than 90 days.
 */
package app.config;

import android.content.Context;

import com.belvetec.ang.util.Utils;
import com.belvetec.ang.util.fmt.MasqueFmt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigManager {
    public final Context context;
    /**
     * Name of the bundled asset read on first setup; its content is decrypted with a key built
     * from values in the store.
     */
    public final String assetName = "mahsa_config.txt";
    /**
     * Each manager opens a handle on the same named multi-process store, so values written here
     * are visible to every other handle.
     */
    public final KeyValueStore storage = new KeyValueStore();
    /**
     * Decrypted JSON text from the last load; saveSettings re-encrypts it for the cached branch of
     * load.
     */
    public String configText;
    /**
     * Parsed form of configText; saveSettings reads every section from here, so load must set it
     * before that call.
     */
    public JSONObject configObject;

    // Set once the background key refresh thread has been started; never cleared.
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);

    public ConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Generate fresh WARP and Masque keys when they are missing or older than
     * 90 days. First waits up to 45 seconds for the local HTTP proxy to accept
     * connections.
     */
    public static void refreshKeys(ConfigManager manager) {
        KeyValueStore storage = manager.storage;
        // Staleness is checked up front so that nothing sleeps when both keys are still fresh.
        boolean warpStale = isStale(storage.getString("internal_warp_date", ""));
        boolean masqueStale = isStale(storage.getString("internal_masque_date", ""));
        if (!warpStale && !masqueStale) {
            return;
        }
        try {
            // Cada 15 segundos, durante 3 intentos, intenta conectarse al proxy local
            long[] delays = new long[] { 15000, 30000, 45000 };

            Socket socket;
            long previousDelay = 0L;
            boolean connected = false;
            for (long delay : delays) {
                // Each sleep is the gap to the next deadline: 15 s, then 15 s more, then 15 s
                // more, so the third try happens 45 s after the waiting starts.
                Thread.sleep(delay - previousDelay);
                socket = null;
                try {
                    // The proxy port comes from app settings as text; a non-numeric port throws
                    // here and counts as a failed try, like a refused connection.
                    int port = Integer.parseInt(Utils.INSTANCE.get_http_proxy_port());
                    socket = new Socket();
                    // Only whether the listener accepts is checked; the 500 ms timeout bounds each
                    // try and the finally block closes the socket right away.
                    socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
                    connected = true;
                    break;
                } catch (Exception e) {
                    // La conexión rebotó
                } finally {
                    try { if (socket != null) socket.close(); } catch (Exception ignored) {}
                }
                // Skipped after a successful connect because of the break above.
                previousDelay = delay;
            }

            // When no try succeeds the method still goes on to generate keys, only without the
            // extra pause.
            if (connected) {
                // Espera adicional de 2 segundos tras conectar
                Thread.sleep(2000);
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt flag and skips key generation entirely, so both dates stay
            // stale for a later run.
            Thread.currentThread().interrupt();
            return;
        }

        try {
            // Staleness is read again after the wait; each key family has its own try block, so a
            // failure in one does not stop the other.
            if (isStale(storage.getString("internal_warp_date", ""))) {
                String[] keys = NetUtils.generateWarpClientId();
                // Both parts must be non-empty, and the date is written last, so a failed or
                // partial generation leaves the key stale and it is tried again next time.
                if (!keys[0].isEmpty() && !keys[1].isEmpty()) {
                    storage.putString("internal_warp_key", keys[0]);
                    storage.putString("internal_warp_reserved", keys[1]);
                    storage.putString("internal_warp_date", String.valueOf(System.currentTimeMillis()));
                }
            }
        } catch (Exception ignored) {}

        try {
            if (isStale(storage.getString("internal_masque_date", ""))) {
                MasqueKey profile = NetUtils.generateWarpProfile();
                // A missing profile or private key gives an empty body, which skips saving;
                // otherwise the PEM body is URL-encoded before it is stored.
                String pemBody = (profile != null && profile.privateKey != null)
                        ? Utils.INSTANCE.urlEncode(MasqueFmt.INSTANCE.pemBody(profile.privateKey))
                        : "";
                if (!pemBody.isEmpty()) {
                    storage.putString("internal_masque_key", pemBody);
                    storage.putString("internal_masque_ipv4", profile.ipv4);
                    storage.putString("internal_masque_date", String.valueOf(System.currentTimeMillis()));
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Treats a missing, unparseable or future timestamp as stale, as well as any age over 90 days
     * (7,776,000,000 ms; the long literal keeps the product from overflowing int). Example: a date
     * saved 100 days ago is past the limit, so the result is true.
     */
    public static boolean isStale(String savedMillis) {
        if (savedMillis == null || savedMillis.isEmpty()) {
            return true;
        }
        try {
            long age = System.currentTimeMillis() - Long.parseLong(savedMillis.trim());
            return age < 0 || age > 90L * 24 * 60 * 60 * 1000;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public final void saveWarpConfig(JSONObject json) {
        KeyValueStore storage = this.storage;
        try {
            // Only a response whose token field equals the expected constant is used; a missing
            // token or array throws and is swallowed, leaving stored values as they were.
            if (json.getString("token").equals("f0a43d8c3b")) {
                JSONArray warps = json.getJSONArray("wireguard_configs");
                int size = warps.length();
                String warpConfig = "";
                // With several configs one is chosen at random; an empty array leaves warpConfig
                // empty and nothing is saved.
                if (size > 1) {
                    warpConfig = warps.getString(new Random().nextInt(size));
                } else if (size == 1) {
                    warpConfig = warps.getString(0);
                }
                if (!warpConfig.isEmpty()) {
                    List<String> info = Utils.INSTANCE.GFW_parse_wireguard_info(warpConfig);
                    // The parsed list must hold exactly 14 fields, and their order decides which
                    // default_warp_* key each one goes to.
                    if (info != null && info.size() == 14) {
                        storage.putString("default_warp_ip", info.get(0));
                        storage.putString("default_warp_port", info.get(1));
                        storage.putString("default_warp_public_key", info.get(2));
                        storage.putString("default_warp_secret_key", info.get(3));
                        storage.putString("default_warp_preshared_key", info.get(4));
                        storage.putString("default_warp_local_address", info.get(5));
                        storage.putString("default_warp_mtu", info.get(6));
                        storage.putString("default_warp_reserved", info.get(7));
                        storage.putString("default_warp_keepalive", info.get(8));
                        storage.putString("default_warp_noise", info.get(9));
                        storage.putString("default_warp_noisecount", info.get(10));
                        storage.putString("default_warp_noisedelay", info.get(11));
                        storage.putString("default_warp_payloadsize", info.get(12));
                        storage.putString("default_warp_remark", info.get(13));
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Returns true when non-empty config text was obtained and parsed as JSON; any exception along
     * the way, such as malformed JSON, gives false. With cached true the source depends on
     * "mahsa_pref_stat": empty means first setup from the asset, anything else means the encrypted
     * copy under "mahsa_config".
     */
    public final boolean load(boolean cached) {
        KeyValueStore storage = this.storage;
        try {
            String status = storage.getString("mahsa_pref_stat", "");

            if (cached) {
                if (status.isEmpty()) {
                    // First setup: read from bundled asset and decrypt
                    String cipher = "";
                    try {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName)));
                        // Line breaks are dropped, so the text passed to decryption is the asset
                        // content with its newlines removed.
                        for (String line; (line = reader.readLine()) != null; ) {
                            sb.append(line);
                        }
                        reader.close();
                        cipher = sb.toString();
                    } catch (Exception e) {
                        // ignored
                    }

                    // The asset key is the two decrypted stored parts joined as token then nonce.
                    String token = AesUtil.decrypt2(storage.getString("ik9", ""), storage.getString("e9", ""));
                    String nonce = AesUtil.decrypt2(storage.getString("ik8", ""), storage.getString("e10", ""));
                    configText = AltDecryptor.decrypt(token + nonce, cipher);
                } else {
                    // Subsequent cached load
                    configText = AesUtil.decrypt2(storage.getString("ik7", ""), storage.getString("mahsa_config", ""));
                }
            } else {
                // Remote fetch
                String token = AesUtil.decrypt2(storage.getString("ik9", ""), storage.getString("e9", ""));
                String nonce = AesUtil.decrypt2(storage.getString("ik8", ""), storage.getString("e10", ""));
                configText = NetUtils.fetchRemoteConfig("MAHSA_REMOTE_UPDATE", token.concat(nonce));

                // Fetch WARP config (non-essential)
                try {
                    // The WireGuard fetch joins the two parts in reverse order, nonce then token;
                    // its failures are ignored and never change the return value.
                    String warpJson = NetUtils.fetchRemoteConfig("MAHSA_WIREGUARD", nonce.concat(token));
                    if (!warpJson.isEmpty()) {
                        saveWarpConfig(new JSONObject(warpJson));
                    }
                } catch (Exception e) { /* non-essential, ignored */ }

                // Regenerar llaves en segundo plano
                if (refreshing.compareAndSet(false, true)) {
                    // The static flag is set before the thread starts and is never reset, so only
                    // the first remote load in the process starts a key-refresh thread.
                    new Thread(new app.config.ConnectionTask(this), "internal-key-refresh").start();
                }
            }

            if (!configText.isEmpty()) {
                configObject = new JSONObject(configText);
                // Settings are saved for a remote fetch or first setup, but not when the cached
                // copy is read back, since that copy is written by saveSettings itself.
                if (!cached || status.isEmpty()) {
                    saveSettings();
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // === Save loaded config into local storage ===
    public final void saveSettings() {
        // Reads configObject, so load must have parsed it first; sections that fail to parse leave
        // their stored values as they were unless noted below.
        KeyValueStore storage = this.storage;

        // --- Cloudflare CDN IP list ---
        String isp = storage.getString("isp", "mci");
        // The ISP key defaults to "mci"; the first cloudflare_setting entry in array order whose
        // ISP matches it or is "any" supplies the IP list.
        String[] cfIps = null;
        try {
            JSONArray cfSettings = configObject.getJSONArray("cloudflare_setting");
            for (int i = 0; i < cfSettings.length(); i++) {
                JSONObject entry = cfSettings.getJSONObject(i);
                String entryIsp = entry.getString("ISP");
                if (entryIsp.equals(isp) || entryIsp.equals("any")) {
                    JSONArray ipArray = (JSONArray) entry.get("IP_LIST");
                    cfIps = new String[ipArray.length()];
                    for (int j = 0; j < ipArray.length(); j++) {
                        cfIps[j] = ipArray.getString(j);
                    }
                    break;
                }
            }
        } catch (Exception e) { /* ignored */ }

        // cdn_ip takes the first IP and manual_ip the last; with a single IP both are the same.
        // With no IPs for the ISP, nor for "any", the stored CDN IPs stay.
        boolean hasCfIps = cfIps != null && cfIps.length > 0;
        String cdnIp = hasCfIps ? cfIps[0] : storage.getString("cdn_ip", "");
        String manualIp = hasCfIps ? cfIps[cfIps.length - 1] : storage.getString("manual_ip", "");

        // --- Remote config / GitHub / Mahsa URLs ---
        String[] remoteUrls = null;
        try {
            // Each URL list keeps only its first element in storage.
            JSONArray urlArray = (JSONArray) configObject.getJSONObject("update_setting").get("url_remote_config");
            remoteUrls = new String[urlArray.length()];
            for (int j = 0; j < urlArray.length(); j++) {
                remoteUrls[j] = urlArray.getString(j);
            }
        } catch (Exception e) { remoteUrls = null; }
        String remoteUrl = remoteUrls[0];

        String[] githubUrls = null;
        try {
            JSONArray urlArray = (JSONArray) configObject.getJSONObject("update_setting").get("url_github_accounts");
            githubUrls = new String[urlArray.length()];
            for (int j = 0; j < urlArray.length(); j++) {
                githubUrls[j] = urlArray.getString(j);
            }
        } catch (Exception e) { githubUrls = null; }
        String githubUrl = githubUrls[0];

        String[] mahsaUrls = null;
        try {
            JSONArray urlArray = (JSONArray) configObject.getJSONObject("update_setting").get("url_mahsa_accounts");
            mahsaUrls = new String[urlArray.length()];
            for (int j = 0; j < urlArray.length(); j++) {
                mahsaUrls[j] = urlArray.getString(j);
            }
        } catch (Exception e) { mahsaUrls = null; }
        String mahsaUrl = mahsaUrls[0];

        // --- Mahsa endpoints ---
        String endpoints = "";
        try {
            JSONArray endpointArray = (JSONArray) configObject.getJSONObject("update_setting").get("mahsa_endpoints");
            String[] endpointList = new String[endpointArray.length()];
            int validCount = 0;
            for (int j = 0; j < endpointList.length; j++) {
                endpointList[j] = endpointArray.getString(j);
                validCount++;
            }
            if (validCount > 0) {
                StringBuilder joined = new StringBuilder();
                // Endpoints are joined with commas, e.g. ["a","b","c"] gives "a,b,c".
                if (endpointList.length > 0) {
                    joined.append(endpointList[0]);
                    for (int j = 1; j < endpointList.length; j++) {
                        joined.append(",").append(endpointList[j]);
                    }
                }
                endpoints = joined.toString();
            }
        } catch (Exception e) { /* ignored */ }

        // --- Fetch strategy ---
        String fetchStrategy = "";
        try {
            JSONObject updateSetting = configObject.getJSONObject("update_setting");
            if (updateSetting.has("fetch_strategy")) {
                JSONArray strategyArray = updateSetting.getJSONArray("fetch_strategy");
                if (strategyArray.length() != 0) {
                    // The strategy array is stored as its JSON text rather than as separate
                    // values.
                    fetchStrategy = strategyArray.toString();
                }
            }
        } catch (Exception e) { /* ignored */ }

        // --- Alert banner ---
        String alertBanner = "";
        try {
            JSONObject notifSetting = configObject.getJSONObject("notif_setting");
            if (notifSetting.has("mahsa_alert_banner")) {
                // The boolean is stored as the text "true" or "false"; an absent key leaves the
                // stored banner unchanged.
                alertBanner = String.valueOf(notifSetting.getBoolean("mahsa_alert_banner"));
            }
        } catch (Exception e) { /* ignored */ }

        // --- Persist everything ---
        try {
            // Encrypted with the same ik7-derived key that the cached branch of load uses to read
            // it back; if this fails the cached copy is not refreshed, but the status below is
            // still set.
            storage.putString("mahsa_config", AesUtil.encrypt2(storage.getString("ik7", ""), configText));
        } catch (Exception e) { /* ignored */ }

        // Marks setup as done, which switches later cached loads from the asset to the encrypted
        // copy.
        storage.putString("mahsa_pref_stat", "ok");
        // Booleans and the index are stored as text because the store only handles strings; the
        // list index is reset to 0 on every save.
        storage.putString("sw_remote", String.valueOf(true));
        storage.putString("ip_checkbox", String.valueOf(false));
        storage.putString("cdn_checkbox", String.valueOf(true));
        storage.putString("cdn_ip", cdnIp);
        storage.putString("manual_ip", manualIp);
        storage.putString("cflist_item_index", String.valueOf(0));
        // The IP list is replaced only when the ISP lookup found addresses, so an older list
        // survives otherwise.
        if (hasCfIps) storage.saveCfIpList(cfIps);
        storage.putString("url_remote_config", remoteUrl);
        storage.putString("url_github_accounts", githubUrl);
        storage.putString("url_mahsa_accounts", mahsaUrl);

        // fetch_strategy is written only together with endpoints, and it is stored as an empty
        // string when the config has none.
        if (!endpoints.isEmpty()) {
            storage.putString("endpoints", endpoints);
            storage.putString("fetch_strategy", fetchStrategy);
        }
        if (!alertBanner.isEmpty()) {
            storage.putString("mahsa_alert_banner", alertBanner);
        }
    }
}
