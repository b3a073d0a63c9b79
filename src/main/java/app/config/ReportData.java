/*
 * Holds one usage report as public mutable fields and turns it into a JSON object string with one
 * key per field, named after that field.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

/** A usage report about one config, as NetUtils.sendClientReport fills it. */
public final class ReportData {
    public int ping;
    public String clientIp;
    public String clientSubnet;
    public String serverIp;
    public String message;
    public String configHash;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean success;
    public String adsAbuse;
    public int reportVersion;
    public String verificationCode;
    public String timestamp;

    /**
     * org.json leaves out a key whose value is null, so an unset string field does not appear in
     * the output. The booleans and ints always appear.
     */
    public String toJson() throws JSONException {
        return new JSONObject()
                .put("ping", ping)
                .put("clientIp", clientIp)
                .put("clientSubnet", clientSubnet)
                .put("serverIp", serverIp)
                .put("message", message)
                .put("configHash", configHash)
                .put("firstFlag", firstFlag)
                .put("secondFlag", secondFlag)
                .put("thirdFlag", thirdFlag)
                .put("success", success)
                .put("adsAbuse", adsAbuse)
                .put("reportVersion", reportVersion)
                .put("verificationCode", verificationCode)
                .put("timestamp", timestamp)
                .toString();
    }
}
