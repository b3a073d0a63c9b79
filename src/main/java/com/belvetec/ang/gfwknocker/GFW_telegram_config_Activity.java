/*
 * Imports configs from a public JSON collection. The button starts a worker thread that reads the
 * protocol and count spinners, fetches the JSON, builds a TelegramConfigBatch and posts it to the
 * UI thread, where addTelegramConfigsToStorage imports it under the "sampleuser" subscription.
 * Per-config extras go under guid-plus-suffix keys, and the guid list lives in
 * "config_guid_list_sampleuser", apart from the GitHub list, so each source cleans up only its own
 * entries. Worker errors are reported through show_toast_on_ui_thread.
 */
package com.belvetec.ang.gfwknocker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belvetec.ang.R;
import com.belvetec.ang.util.AngConfigManager;
import com.belvetec.ang.util.MmkvManager;

import helpers.CipherUtil;
import helpers.KeyValueStore;
import helpers.RemoteFetcher;
import helpers.TelegramConfigBatch;

import java.util.ArrayList;
import java.util.List;

public class GFW_telegram_config_Activity extends AppCompatActivity {
    KeyValueStore prefs = new KeyValueStore();

    /**
     * Same key layout as the GitHub import, but this source supplies no hash or per-config flags,
     * so config_hash is empty and use_fragment and use_mux are stored as "false".
     */
    private void addTelegramConfigsToStorage(TelegramConfigBatch batch, String subName) {
        List<String> newGuids = new ArrayList<>();
        int count = 0;
        String subId = MmkvManager.INSTANCE.import_Mahsa_Subscription(subName);
        // The batch's addresses, uuids, fakeUuids and adsUrls arrays are read at each guid's
        // index, so they must cover every index of this array.
        String[] guids = AngConfigManager.INSTANCE.GFW_importBatchConfig_return_guid(batch.configs, subId, false);

        for (int i = 0; i < guids.length; i++) {
            // Empty guids are skipped and not counted: for ["x", "", "y"] count is 2 and the saved
            // list is "x,y".
            if (!guids[i].isEmpty()) {
                count++;
                // If any key read or encryption throws, the catch overwrites all three fields with
                // empty strings, including any written before the failure.
                try {
                    String k6 = prefs.getString("ik6", "");
                    String k7 = prefs.getString("ik7", "");
                    String k8 = prefs.getString("ik8", "");
                    prefs.putString(guids[i] + "orig_address", CipherUtil.encrypt(k6, batch.addresses[i]));
                    prefs.putString(guids[i] + "orig_uuid", CipherUtil.encrypt(k7, batch.uuids[i]));
                    prefs.putString(guids[i] + "fake_uuid", CipherUtil.encrypt(k8, batch.fakeUuids[i]));
                } catch (Exception ignored) {
                    prefs.putString(guids[i] + "orig_address", "");
                    prefs.putString(guids[i] + "orig_uuid", "");
                    prefs.putString(guids[i] + "fake_uuid", "");
                }
                prefs.putString(guids[i] + "config_alias", "");
                prefs.putString(guids[i] + "config_hash", "");
                prefs.putString(guids[i] + "config_ads_url", batch.adsUrls[i]);
                prefs.putString(guids[i] + "use_fragment", String.valueOf(false));
                prefs.putString(guids[i] + "use_mux", String.valueOf(false));
                prefs.putString(guids[i] + "ads_abuse", "");
                newGuids.add(guids[i]);
            }
        }

        String msg;
        // Old entries are cleaned and the list replaced only when something was added; a fetch
        // with no usable config keeps the previous list and extras.
        if (count > 0) {
            String[] oldGuids = prefs.getString("config_guid_list_sampleuser", "").split(",");
            GFW_delete_old_guid_list(oldGuids, newGuids);
            prefs.putString("config_guid_list_sampleuser", String.join(",", newGuids));
            msg = count + " new configs added. hope to enjoy";
        } else {
            msg = "ERR : no valid config found";
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Removes the nine per-guid keys of every old guid not present in the new list.
     */
    private void GFW_delete_old_guid_list(String[] oldGuids, List<String> newGuids) {
        for (String guid : oldGuids) {
            if (!newGuids.contains(guid)) {
                prefs.remove(guid + "orig_address");
                prefs.remove(guid + "orig_uuid");
                prefs.remove(guid + "fake_uuid");
                prefs.remove(guid + "config_alias");
                prefs.remove(guid + "config_hash");
                prefs.remove(guid + "config_ads_url");
                prefs.remove(guid + "use_fragment");
                prefs.remove(guid + "use_mux");
                prefs.remove(guid + "ads_abuse");
            }
        }
    }

    /**
     * Posts to the UI thread so the worker can call it; true gives a long toast, false a short
     * one.
     */
    private void show_toast_on_ui_thread(String msg, boolean longToast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GFW_telegram_config_Activity.this, msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_telegram_config);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Button btnTelegram = findViewById(R.id.btn_tg_config);
        Spinner spinnerType = findViewById(R.id.spinner_tg1);
        Spinner spinnerCount = findViewById(R.id.spinner_tg2);

        btnTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Positions 0, 1 and 2 map to reality, vmess and vless; any other
                            // position keeps the default "reality".
                            int typeIndex = spinnerType.getSelectedItemPosition();
                            // The count is parsed from the item's text; text that is not an
                            // integer throws NumberFormatException, which the outer catch turns
                            // into the generic error toast.
                            int count = Integer.parseInt(spinnerCount.getSelectedItem().toString());
                            String type = "reality";

                            switch (typeIndex) {
                                case 0:
                                    type = "reality";
                                    break;
                                case 1:
                                    type = "vmess";
                                    break;
                                case 2:
                                    type = "vless";
                                    break;
                            }

                            String jsonUrl = "https://raw.githubusercontent.com/sampleuser/TelegramV2rayCollector/main/json/configs_deduplicate.json";
                            String json = RemoteFetcher.fetch(jsonUrl);

                            // An empty response is reported as an inaccessible repository and no
                            // batch is built.
                            if (!json.isEmpty()) {
                                final TelegramConfigBatch batch = new TelegramConfigBatch(json, type, count);
                                // Storing and toasting touch the activity, so the batch is handed
                                // back to the UI thread, with "sampleuser" as the subscription
                                // name.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (batch != null && batch.isValid) {
                                            addTelegramConfigsToStorage(batch, "sampleuser");
                                        } else {
                                            Toast.makeText(GFW_telegram_config_Activity.this, "Repository is not valid", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } else {
                                show_toast_on_ui_thread("Cannot Access Repository", true);
                            }
                        } catch (Exception e) {
                            show_toast_on_ui_thread("ERR: something strange happened", true);
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity and consumes the event; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
