/*
 * Parses a server reply into either a captcha to show or a configs array, with ok set only when
 * the required fields parse.
 */
package app.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponse {
    public String notice = "";
    public String captchaId = "";
    public Bitmap captchaImage = null;
    public boolean isCaptcha = false;
    public JSONArray configs = null;
    public boolean ok = false;

    public ServerResponse(String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            try {
                // notif_msg is optional; is_captcha and the fields of the chosen branch are
                // required.
                notice = json.getString("notif_msg");
            } catch (JSONException e) {
                notice = "";
            }

            isCaptcha = json.getBoolean("is_captcha");
            if (isCaptcha) {
                String img = json.getString("captcha_img");
                captchaId = json.getString("captcha_id");
                byte[] decoded = Base64.decode(img, Base64.DEFAULT);
                // The image arrives as Base64 text; BitmapFactory returns null for bytes it cannot
                // decode, which leaves ok true with no image.
                captchaImage = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            } else {
                configs = json.getJSONArray("configs");
            }
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
    }
}
