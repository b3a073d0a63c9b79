/*
 * Lets the user pick a config repository, either the built-in URL or one typed in, then fetches
 * its JSON on a background thread and imports the resulting batch of configs. The click handler
 * chooses the URL and treats some typed text as local commands that read or write KeyValueStore
 * entries instead of fetching. Otherwise it calls RemoteFetcher.fetch with a second argument built
 * from decrypted stored values. A valid RepoConfigBatch is handed back to the UI thread, where
 * add_mahsa_config_to_storage imports the configs through AngConfigManager, stores per-guid extras
 * under guid+suffix keys, and drops the extras of guids no longer listed. show_toast_on_ui_thread
 * lets the worker thread report its results.
 */
package com.belvetec.ang.gfwknocker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belvetec.ang.R;
import com.belvetec.ang.util.AngConfigManager;
import com.belvetec.ang.util.MmkvManager;

import tools.CipherUtil;
import tools.RepoConfigBatch;
import tools.KeyValueStore;
import tools.RemoteFetcher;

import java.util.ArrayList;
import java.util.List;

public class GFW_tunnel_config_Activity extends AppCompatActivity {

    /**
     * Used from both the worker thread and UI-thread code; every per-config entry is keyed by the
     * config's guid followed by a fixed suffix, and the current guids are kept together as one
     * comma-joined string.
     */
    KeyValueStore store = new KeyValueStore();

    /**
     * Must run on the UI thread because it shows a Toast. It registers a subscription for
     * tmp_source, imports tmp_batch.configs under it and walks the returned guids in step with the
     * batch's parallel arrays, so index i of every array must describe config i. An empty guid
     * marks a config that was not imported; it is skipped and gets no entries. Example: guids
     * {"a","","b"} give config_number 2, with extras for a and b taken from indexes 0 and 2.
     */
    private void add_mahsa_config_to_storage(RepoConfigBatch tmp_batch,String tmp_source){


        int i;
        List<String>  guids_of_UUID_list = new ArrayList<>() ;
        String subid = MmkvManager.INSTANCE.import_Mahsa_Subscription(tmp_source) ;
        String[] config_guid_list = AngConfigManager.INSTANCE.GFW_importBatchConfig_return_guid(tmp_batch.configs,subid, false);
        int config_number = 0 ;
        for (i = 0; i < config_guid_list.length; i++) {
            String guid = config_guid_list[i] ;
            if (!guid.isEmpty()) {
                config_number += 1 ;
                try {
                    // The three ik values are the keys for encrypting the real address, real uuid
                    // and fake uuid; if any encryption throws, all three entries are stored empty
                    // rather than left partly written.
                    String ik6 = store.get("ik6", "");
                    String ik7 = store.get("ik7", "");
                    String ik8 = store.get("ik8", "");
                    store.put(guid+"orig_address",CipherUtil.encrypt(ik6, tmp_batch.origAddresses[i]));
                    store.put(guid+"orig_uuid",CipherUtil.encrypt(ik7, tmp_batch.origUuids[i]));
                    store.put(guid+"fake_uuid",CipherUtil.encrypt(ik8, tmp_batch.fakeUuids[i]));
                }catch(Exception ignored){
                    store.put(guid+"orig_address","");
                    store.put(guid+"orig_uuid","");
                    store.put(guid+"fake_uuid","");
                }
                store.put(guid+"config_alias",tmp_batch.aliases[i]);
                store.put(guid+"config_hash",tmp_batch.hashes[i]);
                store.put(guid+"config_ads_url",tmp_batch.adsUrls[i]);
                store.put(guid+"use_fragment",String.valueOf(tmp_batch.useFragment[i]));
                store.put(guid+"use_mux",String.valueOf(tmp_batch.useMux[i]));
                // Reset on every import, so a re-imported guid starts with an empty ads_abuse
                // value.
                store.put(guid+"ads_abuse","");


                // Only imported guids go into the new list, which replaces the stored list below.
                guids_of_UUID_list.add(guid);
            }
        }

        String showText = "ERR : no valid config found";
        if (config_number > 0){
            // The old list is replaced only when something was imported; with zero configs the
            // previous guids and their entries stay. An empty stored list splits to a single empty
            // string, which matches no new guid, so only keys made of the bare suffixes get
            // removed.
            String[] old_guid_list_ordinary = store.get("config_guid_list_ordinary", "").split(",");
            this.GFW_delete_old_guid_list(old_guid_list_ordinary , guids_of_UUID_list);

            store.put("config_guid_list_ordinary", String.join(",",guids_of_UUID_list));
            showText = config_number + " new configs added. hope to enjoy";
        }

        Toast.makeText(this, showText, Toast.LENGTH_LONG).show();
    }

    /**
     * Removes the same nine suffixes that add_mahsa_config_to_storage writes, for each guid in ol
     * that is absent from nw; guids present in both keep the values that were just overwritten.
     */
    private void GFW_delete_old_guid_list(String[] ol, List<String> nw){
        int i;
        for (i = 0; i < ol.length; i++) {
            String guid = ol[i] ;
            if (!nw.contains(guid)){
                // guid is in ol and not in nw , so delete it from storage
                store.remove(guid+"orig_address");
                store.remove(guid+"orig_uuid");
                store.remove(guid+"fake_uuid");
                store.remove(guid+"config_alias");
                store.remove(guid+"config_hash");
                store.remove(guid+"config_ads_url");
                store.remove(guid+"use_fragment");
                store.remove(guid+"use_mux");
                store.remove(guid+"ads_abuse");

            }
        }
    }
    /**
     * Lets the download thread show a Toast by posting it to the UI thread; long_show picks
     * LENGTH_LONG over LENGTH_SHORT.
     */
    private void show_toast_on_ui_thread(String show,boolean long_show){
        (this).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showText = show;
                if(long_show) {
                    Toast.makeText(GFW_tunnel_config_Activity.this, showText, Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(GFW_tunnel_config_Activity.this, showText, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_tunnel_config);

        //layout items
        Button sub_butt = findViewById(R.id.EMS_button1);
        TextView pass_text = findViewById(R.id.textView_info7);
        EditText manual_repo_text = findViewById(R.id.manual_EMS_repo_edittext);


        // The two checkboxes act as a pair: checking one unchecks the other. Unchecking one leaves
        // both unchecked, and then the click handler fetches with repoURL left as the literal
        // "empty".
        CheckBox Mahsa_EMS_repo_checkbox = findViewById(R.id.mahsa_EMS_repo_checkbox);
        Mahsa_EMS_repo_checkbox.setChecked(true);
        CheckBox Manual_EMS_repo_checkbox = findViewById(R.id.manual_EMS_repo_checkbox);
        Manual_EMS_repo_checkbox.setChecked(false);

        Mahsa_EMS_repo_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Manual_EMS_repo_checkbox.setChecked(false);
                }
            }
        });
        Manual_EMS_repo_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Mahsa_EMS_repo_checkbox.setChecked(false);
                }
            }
        });

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        sub_butt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new thread is started on each click, so repeated clicks can run fetches at the
                // same time; every UI update goes through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean abort = false;
                        String repoURL = "empty";
                        if (Mahsa_EMS_repo_checkbox.isChecked()){
                            repoURL = "https://repo.example/ems_accounts.json";
                        }else if (Manual_EMS_repo_checkbox.isChecked()){
                            repoURL = manual_repo_text.getText().toString();
                            // Typed text without an http or https scheme is first matched against
                            // three commands. Each command is the first five characters of a
                            // decrypted stored value followed by #endpoint=, #show or #warp, and a
                            // match sets abort so nothing is fetched.
                            if (!(repoURL.startsWith("https://") || repoURL.startsWith("http://"))){
                                try{
                                    String f2_header = CipherUtil.decrypt(store.get("ik5", ""), store.get("e2", ""));
                                    if (repoURL.startsWith(f2_header.substring(0,5) + "#endpoint=")){
                                        abort = true;
                                        // The five-character prefix plus the ten characters of
                                        // "#endpoint=" make 15, so substring(15) is the text after
                                        // the equals sign; for example, prefix followed by
                                        // "#endpoint=abc" stores "abc".
                                        String za = repoURL.substring(15);
                                        store.put("endpoints",za);
                                        GFW_tunnel_config_Activity.this.show_toast_on_ui_thread("endpoint set to:\n"+za , true);
                                    }else if (repoURL.startsWith(f2_header.substring(0,5) + "#show")){
                                        abort = true;
                                        String za = store.get("endpoints","");
                                        // only a short prefix is shown
                                        if (za.length() > 10) za = za.substring(0, 10);
                                        GFW_tunnel_config_Activity.this.show_toast_on_ui_thread("endpoint is:\n"+za+"***", true);
                                    }else if (repoURL.startsWith(f2_header.substring(0,5) + "#warp")){
                                        abort = true;
                                        String za1 = store.get("default_warp_public_key","");
                                        String za2 = store.get("default_warp_secret_key","");
                                        String za3 = store.get("default_warp_ip","");
                                        String za4 = store.get("default_warp_port","");
                                        String za5 = store.get("default_warp_mtu","");
                                        String za6 = store.get("default_warp_reserved","");
                                        // only a short prefix of the keys is shown
                                        if (za1.length() > 10) za1 = za1.substring(0, 10);
                                        if (za2.length() > 10) za2 = za2.substring(0, 10);
                                        GFW_tunnel_config_Activity.this.show_toast_on_ui_thread("pub-> "+za1+
                                                "\npriv-> "+za2+"\nip-> "+za3+":"+za4+"\nmtu-> "+za5+"\nR-> "+za6 ,
                                                true);
                                    }
                                }catch(Exception err){
                                    // a failure before any command matched still goes on to fetch the repository
                                    GFW_tunnel_config_Activity.this.show_toast_on_ui_thread("ERR:\n"+err.getMessage(), true);
                                }


                                if (!abort) {
                                    repoURL = "https://" + repoURL;
                                }
                            }
                        }

                        if (!abort) {
                            try {

                                String f1h = store.get("ik4", "");
                                String f1 = store.get("ik5", "");
                                // The second argument to fetch joins two decrypted stored values;
                                // a decryption or network failure lands in the catch below and
                                // shows only a generic error.
                                String repo_JSON_content = RemoteFetcher.fetch(repoURL, CipherUtil.decrypt(f1h, store.get("e1", "")) + CipherUtil.decrypt(f1, store.get("e2", "")));

                                // An empty response is reported as an unreachable repository. The
                                // batch is parsed on the worker thread, and only the import runs
                                // on the UI thread.
                                if (!(repo_JSON_content.isEmpty())) {
                                    RepoConfigBatch final_batch = new RepoConfigBatch(repo_JSON_content);

                                    (GFW_tunnel_config_Activity.this).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (final_batch.valid) {
                                                // The source name is fixed, so batches from the
                                                // built-in and the typed repository are imported
                                                // under the same subscription source.
                                                add_mahsa_config_to_storage(final_batch,"Mahsa_EMS");

                                            } else {
                                                Toast.makeText(GFW_tunnel_config_Activity.this, "Repository is not valid", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                } else {
                                    GFW_tunnel_config_Activity.this.show_toast_on_ui_thread("Cannot Access Repository", true);
                                }
                            } catch (Exception TempExc) {
                                GFW_tunnel_config_Activity.this.show_toast_on_ui_thread("ERR: something strange happened", true);
                            }
                        }

                    }
                }
                ).start();

            }
        });



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives as android.R.id.home and just closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
