/*
 * Pulls configs from a fixed GitHub file. onCreate derives a file key from stored encrypted parts
 * and gives it, the URL and both spinners to a RepoFetchClickListener, whose worker thread fetches
 * and parses the file and then calls add_github_config_to_storage on the UI thread. That method
 * imports the batch under a new subscription, stores per-config extras under guid-plus-suffix
 * keys, and replaces the guid list in "config_guid_list_github", deleting extras of guids that
 * dropped out.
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
import helpers.ConfigBatch;
import helpers.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

public class GFW_github_config_activity extends AppCompatActivity {
    /**
     * Holds per-guid extras, the keys ik6 to ik9, the encrypted key parts and the GitHub guid
     * list.
     */
    KeyValueStore prefs = new KeyValueStore();

    /**
     * Shows a Toast, so it runs on the UI thread; it is reached through a ConfigImportTask posted
     * with runOnUiThread.
     */
    final void add_github_config_to_storage(ConfigBatch configBatch, String new_subscription_name) {
        List<String> new_config_guid_list_str = new ArrayList<>();
        int added_config_guid_index = 0;
        String new_subscription_id = MmkvManager.INSTANCE.import_Mahsa_Subscription(new_subscription_name);
        // Guids are matched by index to the batch's addresses, uuids, fakeUuids, hashes, adsUrls,
        // useFragment and useMux arrays, so each must cover every index here.
        String[] new_config_guid_list = AngConfigManager.INSTANCE.GFW_importBatchConfig_return_guid(configBatch.configs, new_subscription_id, false);

        for(int i = 0; i < new_config_guid_list.length; i++){
            String new_config_guid = new_config_guid_list[i];
            // Empty guids are skipped and not counted: for ["a", "", "b"] the count ends at 2 and
            // the saved list is "a,b".
            if(!new_config_guid.isEmpty()) {
                added_config_guid_index++;

                //Save modified config data such as Alias, config_hash, ads_address and ...

                //re-encrypt with different keys
                String real_address;
                String real_uuid;
                String real_fake_uuid;

                // All three values are encrypted before anything is written, so an exception from
                // any of them leaves all three stored as empty strings.
                try {
                    String k6 = prefs.getString("ik6", "");
                    String k7 = prefs.getString("ik7", "");
                    String k8 = prefs.getString("ik8", "");
                    real_address = CipherUtil.encrypt(k6, configBatch.addresses[i]);
                    real_uuid = CipherUtil.encrypt(k7, configBatch.uuids[i]);
                    real_fake_uuid = CipherUtil.encrypt(k8, configBatch.fakeUuids[i]);
                    prefs.putString(new_config_guid + "orig_address", real_address);
                    prefs.putString(new_config_guid + "orig_uuid", real_uuid);
                    prefs.putString(new_config_guid + "fake_uuid", real_fake_uuid);
                }
                catch (Exception ignored){
                    prefs.putString(new_config_guid + "orig_address", "");
                    prefs.putString(new_config_guid + "orig_uuid", "");
                    prefs.putString(new_config_guid + "fake_uuid", "");
                }
                prefs.putString(new_config_guid + "config_alias","");
                prefs.putString(new_config_guid + "config_hash",configBatch.hashes[i]);
                prefs.putString(new_config_guid + "config_ads_url",configBatch.adsUrls[i]);
                prefs.putString(new_config_guid + "use_fragment", String.valueOf(configBatch.useFragment[i]));
                prefs.putString(new_config_guid + "use_mux", String.valueOf(configBatch.useMux[i]));
                prefs.putString(new_config_guid + "ads_abuse","");

                new_config_guid_list_str.add(new_config_guid);
            }
        }

        String repo_toast_msg;
        // Cleanup and the list update run only when something was added, so a batch with no usable
        // entry keeps the previous list and its extras.
        if(added_config_guid_index > 0){
            //check previous guid entries for cleanup
            String[] prev_config_guid_list_str = prefs.getString("config_guid_list_github","").split(",");
            GFW_delete_old_guid_list(prev_config_guid_list_str, new_config_guid_list_str);

            prefs.putString("config_guid_list_github", String.join(",", new_config_guid_list_str));

            repo_toast_msg = added_config_guid_index + " new configs added. hope to enjoy";
        }
        else{
            repo_toast_msg = "ERR : no valid config found";
        }
        Toast.makeText(this,repo_toast_msg,Toast.LENGTH_LONG).show();

    }

    /**
     * For each previous guid missing from the new list, removes all nine per-guid keys; guids in
     * both lists keep the values just written.
     */
    private void GFW_delete_old_guid_list(String[] prev_config_guid_list_str, List<String> new_config_guid_list_str) {
        for(int i = 0; i < prev_config_guid_list_str.length; i++){
            String cur_guid = prev_config_guid_list_str[i];
            if (new_config_guid_list_str.contains(cur_guid)){
                //no deletion needed
            }
            else{
                prefs.remove(cur_guid + "orig_address");
                prefs.remove(cur_guid + "orig_uuid");
                prefs.remove(cur_guid + "fake_uuid");
                prefs.remove(cur_guid + "config_alias");
                prefs.remove(cur_guid + "config_hash");
                prefs.remove(cur_guid + "config_ads_url");
                prefs.remove(cur_guid + "use_fragment");
                prefs.remove(cur_guid + "use_mux");
                prefs.remove(cur_guid + "ads_abuse");
            }
        }
    }

    /**
     * Posts the toast to the UI thread so worker threads can call it; true picks the long
     * duration, false the short one.
     */
    final void show_toast_on_ui_thread(String msg, boolean show_duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(show_duration){
                    Toast.makeText(GFW_github_config_activity.this,msg,Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(GFW_github_config_activity.this,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_github_config);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        Button btn_github_config_activity = findViewById(R.id.btn_github_config);
        Spinner spinner_github1 = findViewById(R.id.spinner_github1);
        Spinner spinner_github2 = findViewById(R.id.spinner_github2);

        // Fallbacks used when decryption throws; if the first decrypt succeeds and the second
        // throws, k8 keeps its decrypted value and k9 stays at its fallback.
        String k8 = "12345678";
        String k9 = "90abcdef";
        try {
            String ik8 = prefs.getString("ik8", "");
            String ik9 = prefs.getString("ik9", "");
            String e3 = prefs.getString("e3", "");
            // Each part is decrypted with the other part's key: e3 with ik9, e4 with ik8.
            k8 = CipherUtil.decrypt(ik9, e3);
            String e4 = prefs.getString("e4", "");
            k9 = CipherUtil.decrypt(ik8, e4);
        }
        catch (Exception ignored){}

        // The fetch key is the two parts joined, k8 first.
        String repo_fileKey = k8 + k9;

        String repo_fileUrl = "https://raw.githubusercontent.com/sampleorg/SampleFreeConfig/main/app/sub.txt";
        // URL and key are fixed here, while the spinners are read only when the button is clicked.
        btn_github_config_activity.setOnClickListener(new RepoFetchClickListener(GFW_github_config_activity.this, spinner_github1, spinner_github2, repo_fileUrl, repo_fileKey));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
