/*
 * Lets the user pick two spinner values and, on a button tap, builds a GithubConfig on a worker
 * thread from a host read out of SecretStore, then imports the configs it returns and records
 * metadata for each one in a SettingsStore. The SecretStore entry is read with a salt assembled
 * once in onCreate from two values decrypted from that same settings store. Back on the UI thread,
 * each imported guid gets a set of keys under its own prefix. Guids from the previous import that
 * were not saved again lose those keys, and the new comma-separated guid list replaces the old
 * one. Each path through the click handler ends in a Toast.
 */
package com.belvetec.ang.feature.github;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.util.AngConfigManager;
import com.belvetec.ang.util.MmkvManager;
import com.belvetec.ang.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import q.CryptoUtil;
import q.GithubConfig;
import q.SecretStore;
import q.SettingsStore;

public class GFW_github_config_activity extends BaseActivity {

    /**
     * Shared by the salt lookup in onCreate and by each click's UI-thread callback; it holds both
     * the encrypted inputs read here and the per-guid records written after an import.
     */
    public final SettingsStore store = new SettingsStore();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_github_config);

        Button btn = findViewById(R.id.btn_github_config);
        Spinner spinner1 = findViewById(R.id.spinner_github1);
        Spinner spinner2 = findViewById(R.id.spinner_github2);

        // Fallback halves of the salt, kept when the decryption below throws; the exception is
        // swallowed, so nothing reports the failure.
        String salt0 = "12345678";
        String salt1 = "90abcdef";
        try {
            String key8 = store.get("ik8", "");
            // The assignments run in order, so if the decrypt on the next line throws, salt0 keeps
            // its decrypted value while salt1 stays at its fallback. The value read into key8 is
            // read again later as the key for the fake uuid entries.
            salt0 = CryptoUtil.decrypt(store.get("ik9", ""), store.get("e3", ""));
            salt1 = CryptoUtil.decrypt(key8, store.get("e4", ""));
        }
        catch (Exception ignored) {
        }
        // Built once per onCreate and captured by the click handler, so every tap uses the same
        // salt until the activity is created again.
        String salt = salt0.concat(salt1);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts its own thread for the host lookup and the GithubConfig
                // construction, keeping that work off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Spinner.getSelectedItem returns null when nothing is selected, which
                            // would make toString throw and send control to the outer catch.
                            String token = spinner1.getSelectedItem().toString();
                            String variant = spinner2.getSelectedItem().toString();

                            String host = SecretStore.get("MAHSA_SUB", salt);
                            // An empty string from the lookup skips the import entirely and shows
                            // the access error toast instead.
                            if (!host.isEmpty()) {
                                GithubConfig resp;
                                // Maps the second spinner's text to the constructor's two flags:
                                // off gives false,false; on gives true,false; on + mux gives
                                // true,true; any other text falls back to false,false.
                                if (variant.equals("off")) {
                                    resp = new GithubConfig(host, token, false, false);
                                }
                                else if (variant.equals("on")) {
                                    resp = new GithubConfig(host, token, true, false);
                                }
                                else if (variant.equals("on + mux")) {
                                    resp = new GithubConfig(host, token, true, true);
                                }
                                else {
                                    resp = new GithubConfig(host, token, false,false);
                                }
                                // Store writes, manager calls and Toasts all run inside this
                                // UI-thread callback; resp is assigned exactly once on every
                                // branch, so the anonymous class can capture it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (resp != null && resp.valid) {
                                            List<String> saved_guids = new ArrayList<>();
                                            MmkvManager mmk = MmkvManager.INSTANCE;
                                            String sub_alias = "Mahsa_sub";
                                            // The alias passed in is replaced by whatever the
                                            // manager returns, and that returned alias is what the
                                            // batch import below files the configs under.
                                            sub_alias = mmk.import_Mahsa_Subscription(sub_alias);
                                            int num = 0;
                                            AngConfigManager ang_configM = AngConfigManager.INSTANCE;
                                            String encoded_content = resp.repo;
                                            boolean[] fragment = resp.useFragment;
                                            boolean[] mux = resp.useMux;
                                            String[] addresses = resp.addresses;
                                            // guids[i] lines up with index i of the address, uuid,
                                            // hash, url and flag arrays on resp, so those arrays
                                            // must be at least as long as guids.
                                            String[] guids = ang_configM.GFW_importBatchConfig_return_guid(encoded_content, sub_alias, false);
                                            for (int i=0; i<guids.length; i++) {
                                                // An empty guid gets no writes. A non-empty one is
                                                // counted before any write, so num can exceed the
                                                // number of guids actually saved.
                                                if (!guids[i].isEmpty()) {
                                                    num++;
                                                    // If encrypting any of the three fields throws, all
                                                    // three are written as empty strings instead. If
                                                    // even that fails, continue skips the rest, so the
                                                    // guid never reaches saved_guids.
                                                    try {
                                                        String orig_address = store.get("ik6", "");
                                                        String orig_uuid = store.get("ik7", "");
                                                        String fake_uuid = store.get("ik8", "");

                                                        store.put(guids[i] + "orig_address", CryptoUtil.encrypt(orig_address, addresses[i]));
                                                        store.put(guids[i] + "orig_uuid", CryptoUtil.encrypt(orig_uuid, resp.origUuids[i]));
                                                        store.put(guids[i] + "fake_uuid", CryptoUtil.encrypt(fake_uuid, resp.fakeUuids[i]));
                                                    }
                                                    catch (Exception ignored) {
                                                        try {
                                                            store.put(guids[i] + "orig_address", "");
                                                            store.put(guids[i] + "orig_uuid", "");
                                                            store.put(guids[i] + "fake_uuid", "");
                                                        }
                                                        catch (Exception e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                    }
                                                    // Example: for guid g1 this writes keys such as
                                                    // g1config_hash and g1use_mux. The stale-guid loop
                                                    // removes the same eleven suffixes, so any new
                                                    // per-guid key needs a matching remove there.
                                                    try {
                                                        store.put(guids[i] + "config_alias", "");
                                                        store.put(guids[i] + "config_hash", resp.configHashes[i]);
                                                        store.put(guids[i] + "config_ads_url", resp.adsUrls[i]);
                                                        // Flags are stored as the strings true or false and
                                                        // passed as booleans to the profile update below.
                                                        store.put(guids[i] + "use_fragment", String.valueOf(fragment[i]));
                                                        store.put(guids[i] + "use_mux", String.valueOf(mux[i]));
                                                        store.put(guids[i] + "ads_abuse", "");
                                                        store.put(guids[i] + "is_ipv6", String.valueOf(Utils.INSTANCE.isIPv6_quick_check(addresses[i])));
                                                        store.put(guids[i] + "popup_url", resp.popupUrls[i]);
                                                        // A guid is recorded only after all eight keys in
                                                        // this block are written. A throw here leaves it
                                                        // out, so if it was in the old list, the cleanup
                                                        // below removes every key it had.
                                                        saved_guids.add(guids[i]);
                                                        boolean use_fragment = fragment[i];
                                                        boolean use_mux = mux[i];
                                                        boolean pre_resolve_dns = true;
                                                        // DNS pre-resolution is passed as true for every
                                                        // imported profile.
                                                        mmk.update_profile_after_mahsa_fetch(guids[i], use_fragment, use_mux, pre_resolve_dns);
                                                    }
                                                    catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // Cleanup and list replacement happen only when at
                                            // least one non-empty guid came back, so an import
                                            // with none leaves the previous list and its keys
                                            // untouched.
                                            if (num>0) {
                                                //remove old guids from github
                                                String old_guids = store.get("config_guid_list_github", "");
                                                String[] old_guids_list = old_guids.split(",");
                                                for (int i=0; i<old_guids_list.length; i++) {
                                                    String guid = old_guids_list[i];
                                                    // Example: a stored list a,b,c with saved_guids
                                                    // [b,d] removes every key of a and c, and the list
                                                    // then becomes b,d.
                                                    if (!saved_guids.contains(guid)) {
                                                        store.remove(guid + "orig_address");
                                                        store.remove(guid + "orig_uuid");
                                                        store.remove(guid + "fake_uuid");
                                                        store.remove(guid + "config_alias");
                                                        store.remove(guid + "config_hash");
                                                        store.remove(guid + "config_ads_url");
                                                        store.remove(guid + "use_fragment");
                                                        store.remove(guid + "use_mux");
                                                        store.remove(guid + "ads_abuse");
                                                        store.remove(guid + "is_ipv6");
                                                        store.remove(guid + "popup_url");
                                                    }
                                                }
                                                //add
                                                StringBuilder result = new StringBuilder();
                                                // Joins without a trailing comma: [b,d] becomes b,d,
                                                // and an empty list gives an empty string.
                                                Iterator<String> it = saved_guids.iterator();
                                                if (it.hasNext()) {
                                                    result.append(it.next());
                                                    while (it.hasNext()) {
                                                        result.append(",");
                                                        result.append(it.next());
                                                    }
                                                }
                                                old_guids = result.toString();
                                                // Overwrites the previous list rather than merging,
                                                // so guids from earlier imports that were not saved
                                                // this time are no longer tracked.
                                                store.put("config_guid_list_github", old_guids);
                                                store.put("switch_sub_to", "Mahsa_sub");
                                                Toast.makeText(GFW_github_config_activity.this, ""+ num + " new configs added. hope to enjoy", Toast.LENGTH_LONG).show();
                                            }
                                            else {
                                                Toast.makeText(GFW_github_config_activity.this, "ERR : no valid config found", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                        else {
                                            Toast.makeText(GFW_github_config_activity.this, "Repository is not valid", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                            else {
                                // Also posted to the UI thread, since a Toast cannot be shown from
                                // the worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String msg = "Cannot Access Repository";
                                        boolean long_msg = true;
                                        if (long_msg) {
                                            Toast.makeText(GFW_github_config_activity.this, msg, Toast.LENGTH_LONG).show();
                                        }
                                        else {
                                            Toast.makeText(GFW_github_config_activity.this, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                        catch (Exception e) {
                            // Catches exceptions thrown on the worker thread, such as a null
                            // spinner selection or a failure while building the GithubConfig.
                            // Exceptions raised later inside the posted UI callback are not caught
                            // here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String msg = "ERR: something strange happened";
                                    boolean long_msg = true;
                                    if (long_msg) {
                                        Toast.makeText(GFW_github_config_activity.this, msg, Toast.LENGTH_LONG).show();
                                    }
                                    else {
                                        Toast.makeText(GFW_github_config_activity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button closes this screen; any other item goes to the base class
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
