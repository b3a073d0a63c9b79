/*
 * Builds a donation screen that shows a share code and three donation links in a WebView, with two
 * buttons that copy the first link and the share code to the clipboard. Both values come from the
 * key-value store; the token for the first link is decrypted with the stored key "ik1" and
 * appended to a fixed authorize URL. The HTML is assembled on a worker thread and handed to the
 * WebView on the UI thread. The buttons reuse the same strings that the page shows.
 */
package com.belvetec.ang.feature.donate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;

public class GFW_donate_config_activity extends BaseActivity {

    /**
     * The store is read only in onCreate; nothing in this activity writes to it.
     */
    public final app.config.KeyValueStore prefs = new app.config.KeyValueStore();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_donate_config);

        String code_promote = prefs.getString("code_promote", "");
        String ik1 = prefs.getString("ik1", "");
        // The token starts empty so that, if reading or decrypting "t_submit" throws, the catch
        // leaves it empty and the authorize link ends with "token=" and no value.
        String token = "";
        try {
            String enc_pass = prefs.getString("t_submit", "");
            token = app.config.AesUtil.decrypt(ik1, enc_pass);
        } catch (Exception ignored) {}
        final String mahsaSite = "https://www.config-server.example/authorize?token=";
        final String finalMahsaSite = mahsaSite + token;  //from preference


        final WebView webView = findViewById(R.id.donate_conf_webview);
        final Button btnc1 = findViewById(R.id.share_donate_link1);
        final Button btnc2 = findViewById(R.id.share_donate_code1);



        // The HTML is built on a worker thread, but WebView calls must run on the UI thread, so
        // loadDataWithBaseURL goes through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                // Only the first anchor carries the decrypted token; the other two point to fixed
                // paths on the same host.
                final String webContent = "<html><body>" +
                        "share code = " + code_promote +
                        "<br><br>" +
                        "<a href=\"" + finalMahsaSite + "\">"+"Donate Config (login by app)"+"</a>\n"+
                        "<br><br>" +
                        "<a href=\"" + "https://www.config-server.example/login/" + "\">"+"Donate Config (login by user-pass)"+"</a>\n"+
                        "<br><br>" +
                        "<a href=\"" + "https://www.config-server.example/register-donor/" + "\">"+"Donate Config (register by email)"+"</a>\n"+
                        "</body>\n</html>";
                runOnUiThread(new Runnable() {
                    public void run() {
                        // With a null base URL, the page is loaded as inline data rather than
                        // fetched from the authorize host.
                        webView.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);
                    }

                });
            }
        }).start();

        btnc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The full authorize link, token included, is copied; it is the same string as the
                // first anchor's href.
                ClipData clip = ClipData.newPlainText("label", finalMahsaSite);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(GFW_donate_config_activity.this, "Login Link copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });

        btnc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // If "code_promote" is absent, an empty string is copied and the toast still
                // appears.
                ClipData clip = ClipData.newPlainText("label", code_promote);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(GFW_donate_config_activity.this, "Share Code copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up button closes this screen; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
