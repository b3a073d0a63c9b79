/*
 * Reads the bundled privacy_policy.txt asset into a string on the main thread and shows it in a
 * TextView; the toolbar's up arrow closes the screen.
 */
package com.belvetec.ang.feature.privacy;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;

import java.io.InputStreamReader;
import java.io.Reader;

public class GFW_privacy_policy_Activity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_privacy_policy);

        TextView textView = findViewById(R.id.textView_privacy_policy);
        // Stays empty if the asset can't be opened or read, so the view shows nothing instead of
        // crashing.
        String privacyPolicyText = "";

        try {
            int size = 1024 * 4;
            char[] buffer = new char[size];
            StringBuilder out = new StringBuilder();
            // Decodes the asset bytes with the default charset.
            Reader in = new InputStreamReader(getAssets().open("privacy_policy.txt"));
            // Reads in chunks of 4096 characters. The loop ends when read returns -1 at end of
            // stream, and only the numRead characters filled are appended.
            for (int numRead; (numRead = in.read(buffer, 0, size)) > 0; ) {
                out.append(buffer, 0, numRead);
            }
            in.close();
            privacyPolicyText = out.toString();
        }catch (Exception e){
            // ignore. pretend nothing happened.
        }

        textView.setText(privacyPolicyText);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
