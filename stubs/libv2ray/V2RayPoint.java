// Stand-in for libv2ray.V2RayPoint, the running Xray core of the libv2ray library (gomobile AAR), which can't be
// had. It takes the core's JSON config, refuses one that is not JSON or has no outbounds, and reports running and
// stopped; it moves no traffic.
package libv2ray;

import org.json.JSONException;
import org.json.JSONObject;

public final class V2RayPoint {
    private volatile boolean running;
    private String configureFileContent = "";

    V2RayPoint() {
    }

    public boolean isRunning() {
        return running;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String content) {
        configureFileContent = content;
    }

    /** Starts the core with the config set before; throws when it is not a config the core can run. */
    public synchronized void runLoop() throws Exception {
        if (running) return;
        try {
            if (new JSONObject(configureFileContent).optJSONArray("outbounds") == null) {
                throw new Exception("config has no outbounds");
            }
        } catch (JSONException e) {
            throw new Exception("config is not JSON: " + e.getMessage(), e);
        }
        running = true;
    }

    public synchronized void stopLoop() {
        running = false;
    }
}
