/*
 * Shows two remote announcements, a plain-text one in a TextView and an HTML page in a WebView.
 * Each URL is looked up in the remote config store under its own key, with a string resource
 * passed as the fallback value. Each URL is then fetched on its own background thread, and the
 * result is handed back to the UI thread for display.
 */
package com.belvetec.ang.feature.help;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;

import app.config.KeyValueStore;
import app.config.WebFetcher;

public class GFW_help_Activity extends BaseActivity {
    /**
     * Read only in onCreate, once for each announcement URL.
     */
    public final KeyValueStore remoteConfig = new KeyValueStore();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_help);

        String txtUrlDefault = getResources().getString(R.string.announcement_txt_url);
        String txtUrl = remoteConfig.getString("url_announcement_txt", txtUrlDefault);

        String htmlUrlDefault = getResources().getString(R.string.announcement_html_url);
        String htmlUrl = remoteConfig.getString("url_announcement_html", htmlUrlDefault);

        final TextView view = findViewById(R.id.textView_help_remote);
        final WebView view1 = findViewById(R.id.webview_help_remote);

        // The network fetch must stay off the main thread. The two fetches run in parallel, so
        // either view may be filled first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = WebFetcher.fetchWithFallback(txtUrl);
                // An empty result is replaced by a short message, so the user sees text instead of
                // a blank view.
                if(result.isEmpty()){
                    result = "fail to fetch remote txt";
                }
                final String txt = result;
                // Views may only be touched on the UI thread, so the text goes back through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setText(txt);
                    }
                });
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = WebFetcher.fetchWithFallback(htmlUrl);
                if(result.isEmpty()){
                    result = "fail to fetch webpage";
                }
                final String html = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null base URL, relative links or images in the fetched page have
                        // nothing to resolve against.
                        view1.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }).start();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
