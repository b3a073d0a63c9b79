/*
 * Runs an update screen: the user picks an ISP entry from a spinner and taps a button to fetch
 * remote configuration. The click saves the chosen label and position to Prefs before anything is
 * fetched. It then starts a worker thread that calls RemoteConfig.fetch(false) and hands the
 * result back through runOnUiThread, because only the UI thread may touch the views. On success
 * the text views show release, package and masked IP details, and a new last_update_date is
 * stored. On failure only a not-received message is shown.
 */
package com.belvetec.ang.feature.update;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.Prefs;
import config.RemoteConfig;

public class GFW_update_Activity extends BaseActivity {
    /**
     * Key-value store used by both onCreate and the click handler. Its keys here are isp,
     * isp_item_index and last_update_date, and all values are kept as strings.
     */
    Prefs mystrg = new Prefs();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_update);

        String remoteUrl = getResources().getString(R.string.remote_config_url);

        // sources & results
        Spinner spinner = findViewById(R.id.spinner_isp7);
        TextView tx_info = findViewById(R.id.textView_info7);
        tx_info.setText(R.string.update_description);
        // Shows the timestamp written by the last successful update, or "?" when none has been
        // saved yet.
        tx_info.append("\nlast update: " + mystrg.get("last_update_date", "?"));


        TextView tx_version = findViewById(R.id.textView_version7);
        // The same literal is later compared with latest_client_version from the remote config to
        // decide which version message to show.
        tx_version.setText("MahsaNG v17 1405-4-8");

        // get current item index
        spinner.setSelection(Integer.parseInt(mystrg.get("isp_item_index", "0")));
        Button bt = findViewById(R.id.button);
        // Each click saves the selection and starts a separate worker thread, so repeated clicks
        // run separate fetches.
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(GFW_update_Activity.this, "updating ...", Toast.LENGTH_SHORT).show();

                String isp = spinner.getSelectedItem().toString();    // returns String
                // The position is stored as a string and parsed back with Integer.parseInt in
                // onCreate, e.g. position 2 is saved as "2" and restored as selection 2.
                String i = String.valueOf(spinner.getSelectedItemPosition());   // return int
                mystrg.put("isp", isp);
                mystrg.put("isp_item_index", i);

                // The network fetch runs off the main thread; views are changed only inside the
                // runOnUiThread runnable below.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        Context context = getApplicationContext();

                        RemoteConfig remoteConfig = new RemoteConfig(context);
                        // The boolean result alone decides which branch the UI runnable takes.
                        boolean status = remoteConfig.fetch(false);

                        // status, remoteConfig and isp are effectively final locals, so this
                        // runnable shows the values from this click.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status) {
                                    Toast.makeText(GFW_update_Activity.this, "update success", Toast.LENGTH_LONG).show();

                                    // extract current config info
                                    String[] ips = remoteConfig.getIps(isp);
                                    // Only the first IP returned for the selected ISP is used, and
                                    // only in the masked display below.
                                    String cf_ip = ips[0];

                                    // get latest_release info
                                    String date = "";
                                    // Each of the three info_extra reads is guarded on its own, so
                                    // a null configJson, a missing info_extra or a missing key
                                    // leaves that value as "" without affecting the other two.
                                    if(remoteConfig.configJson != null) {
                                        try {
                                            JSONObject info_extra = remoteConfig.configJson.getJSONObject("info_extra");
                                            date = info_extra.getString("last_modified");
                                            if(date==null)
                                                date="";
                                        }catch (Exception ignored){ }
                                    }
                                    String creator = "";
                                    if(remoteConfig.configJson != null) {
                                        try {
                                            JSONObject info_extra = remoteConfig.configJson.getJSONObject("info_extra");
                                            creator = info_extra.getString("creator");
                                            if(creator==null)
                                                creator="";
                                        }catch (Exception ignored){ }
                                    }

                                    String latest_client_version = "";
                                    if(remoteConfig.configJson != null) {
                                        try {
                                            JSONObject info_extra = remoteConfig.configJson.getJSONObject("info_extra");
                                            latest_client_version = info_extra.getString("latest_client_version");
                                            if(latest_client_version==null)
                                                latest_client_version="";
                                        }catch (Exception ignored){ }
                                    }


                                    // display update info to user
                                    if (!latest_client_version.isEmpty()) {
                                        // Plain string equality, so any difference from the remote
                                        // value, newer or older, shows the new-version message.
                                        String myVersion = "MahsaNG v17 1405-4-8";
                                        if(myVersion.equals(latest_client_version)){
                                            tx_version.setText(getString(R.string.version_up_to_date));
                                        } else {
                                            tx_version.setText(getString(R.string.new_version_available));
                                        }
                                    } else {
                                        // Reached when configJson, info_extra or
                                        // latest_client_version is missing, because the value then
                                        // stays empty.
                                        tx_version.setText(getString(R.string.version_info_not_found));
                                    }

                                    // get and save current date
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss", Locale.getDefault());
                                    // Uses the format yyyy_MM_dd HH:mm:ss in the device locale. It
                                    // is stored only on success, so after a failed fetch onCreate
                                    // still shows the previous date.
                                    String d = sdf.format(new Date());
                                    mystrg.put("last_update_date", d);


                                    // Replaces the whole info text. The IP keeps only its first
                                    // six characters followed by ***, so a ten-character IP shows
                                    // six characters and then ***.
                                    tx_info.setText("latest release :" + latest_client_version
                                            + "\r\n\r\nselected ISP = " + isp
                                            + "\r\n\r\npkg_date = " + date + "\r\npkg_creator = " + creator
                                            + "\r\nCF_IP[0] = " + cf_ip.substring(0, 6) + "***"
                                            + "\r\nlast update: " + d
                                            + "\r\n\r\n#Woman Life Freedom"
                                            + "\r\n#Internet For Everyone or No one"
                                    );
                                } else {
                                    // On failure the ISP and index saved by this click stay
                                    // stored, but last_update_date is left unchanged.
                                    Toast.makeText(GFW_update_Activity.this, "update failed", Toast.LENGTH_SHORT).show();
                                    tx_info.setText(getString(R.string.update_not_received));
                                }

                            }
                        });

                    }
                });
                thread.start();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home item closes this screen; any other item is handled by BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
