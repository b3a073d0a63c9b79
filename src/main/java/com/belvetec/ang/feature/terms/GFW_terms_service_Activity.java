/*
 * Loads the bundled terms_of_service.txt asset as text on the main thread and shows it in a
 * TextView; the up arrow finishes the activity.
 */
package com.belvetec.ang.feature.terms;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;

import java.io.InputStreamReader;
import java.io.Reader;

public class GFW_terms_service_Activity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_terms_service);

        TextView textView = findViewById(R.id.textView_terms_service);
        // Any failure to open or read the asset leaves this empty, and the empty string is shown.
        String termsText = "";

        try {
            int size = 1024 * 4;
            char[] buffer = new char[size];
            StringBuilder out = new StringBuilder();
            // The reader uses the default charset to turn the asset bytes into characters.
            Reader in = new InputStreamReader(getAssets().open("terms_of_service.txt"));
            // Copies the asset 4096 characters at a time. The loop stops on -1 at end of stream,
            // and only the filled part of each buffer is appended.
            for (int numRead; (numRead = in.read(buffer, 0, size)) > 0; ) {
                out.append(buffer, 0, numRead);
            }
            in.close();
            termsText = out.toString();
        }catch (Exception e){
            // ignore. pretend nothing happened.
        }

        textView.setText(termsText);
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
