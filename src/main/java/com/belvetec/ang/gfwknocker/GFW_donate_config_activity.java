/*
 * Shows a donation screen. It reads a stored share code and an encrypted token, builds a login
 * link from the decrypted token, and renders that link, two fixed links and the share code as HTML
 * in a WebView. Two buttons copy the login link or the share code to the clipboard, and the
 * action-bar up arrow closes the activity.
 */
package com.belvetec.ang.gfwknocker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belvetec.ang.R;

import app.config.AesUtil;
import app.config.KeyValueStore;

public class GFW_donate_config_activity extends AppCompatActivity {
    /**
     * Store read once in onCreate for the share code, the key "ik1" and the encrypted "t_submit"
     * value.
     */
    KeyValueStore prefs = new KeyValueStore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_donate_config);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A missing entry falls back to an empty string, so the page still renders with an empty
        // share code.
        String share_code = prefs.getString("code_promote", "");
        String k1 = prefs.getString("ik1", "");
        String t_submit;
        // Any exception from decryption leaves the token empty, so loginUrl then ends in "token="
        // with no value.
        try {
            t_submit = AesUtil.decrypt(k1, prefs.getString("t_submit", ""));
        }
        catch (Exception ignored) {
            t_submit = "";
        }

        // Built once and captured by both the page markup and the copy-link button, so the page
        // and the clipboard get the same URL.
        String loginUrl = "https://www.sampleserver.example/authorize?token=" + t_submit;

        WebView webView = findViewById(R.id.donate_conf_webview);
        Button btn_copy_link = findViewById(R.id.share_donate_link1);
        Button btn_copy_share_code = findViewById(R.id.share_donate_code1);

        // The markup is assembled on a worker thread, but loadDataWithBaseURL has to run on the UI thread,
        // hence the runOnUiThread hand-off.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String repo_content = "<html><body>share code = " + share_code + "<br><br>";
                repo_content += "<a href=" + "\"" + loginUrl + "\"" + ">Donate Config (login by app)</a>\n";
                repo_content += "<br><br><a href=" + "\"" + "https://www.sampleserver.example/login/" + "\"" + ">Donate Config (login by user-pass)</a>\n";
                repo_content += "<br><br><a href=" + "\"" + "https://www.sampleserver.example/register-donor/" + "\"" + ">Donate Config (register by email)</a>\n";
                repo_content += "</body>\n" + "</html>";
                String finalRepo_content = repo_content;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null base URL with "text/html" and "utf-8" makes the WebView render
                        // the string as a standalone page.
                        webView.loadDataWithBaseURL(null, finalRepo_content, "text/html", "utf-8", null);
                    }
                });
            }
        }).start();

        btn_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip label "label" is only a description; the copied text is the login URL.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", loginUrl);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(GFW_donate_config_activity.this, "Login Link copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });

        btn_copy_share_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same share code that appears at the top of the rendered page.
                ClipData clip = ClipData.newPlainText("label", share_code);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(GFW_donate_config_activity.this, "Share Code copied to clipboard", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is sent by the up arrow enabled above; it finishes the activity and consumes
        // the event, and other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
