/*
 * Shows an announcement text and an HTML page, each fetched on its own worker thread from a URL
 * stored in prefs, with string resources as defaults. The button fetches a config repository from
 * a URL and argument decrypted from prefs, imports its entries as profiles into one fixed
 * subscription, and stores metadata for each profile in prefs under keys built from its guid.
 * After any successful import, it deletes the metadata of guids in the stored comma-separated list
 * that this import did not return, then rewrites that list. Network calls and decryption run on a
 * worker thread; the profile import and every prefs write run on the UI thread through
 * runOnUiThread.
 */
package com.belvetec.ang.feature.free;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.util.AngConfigManager;
import com.belvetec.ang.util.MmkvManager;
import com.belvetec.ang.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GFW_free_config_Activity extends BaseActivity {

    public final helpers.KeyValueStore prefs = new helpers.KeyValueStore();

    public static final int defaultFlag = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfw_free_config);

        //link from preferences, resource as default
        String ADSetxtUrl = getResources().getString(R.string.announcement_txt_url);
        // A stored "url_ADS_txt" overrides the built-in URL; the resource string is only the
        // fallback.
        ADSetxtUrl = prefs.get("url_ADS_txt", ADSetxtUrl);
        String ADSehtmlUrl = getResources().getString(R.string.announcement_html_url);
        ADSehtmlUrl = prefs.get("url_ADS_html", ADSehtmlUrl);
        // Copied into final locals so the anonymous Runnables below can capture them.
        final String txtUrl = ADSetxtUrl;
        final String htmlUrl = ADSehtmlUrl;

        final WebView webView = findViewById(R.id.webview_free_config);
        final TextView textView = findViewById(R.id.textView_2_free_config);
        final Button btn = findViewById(R.id.btn_free_config);

        //load ADS <txt>
        new Thread(new Runnable() {
            public void run() {
                final String ADSpanel = helpers.HttpUtils.fetch(txtUrl);
                // An empty fetch result counts as failure and is replaced by a fixed message. The
                // text and HTML fetches are independent, so either view may update first.
                final String detail = ADSpanel.isEmpty() ? "fail to fetch remote txt" : ADSpanel;
                runOnUiThread(new Runnable() {
                    public void run() {
                        textView.setText(detail);
                    }
                });


            }
        }).start();


        //load ADS <html>
        new Thread(new Runnable() {
            public void run() {
                final String webContent = helpers.HttpUtils.fetch(htmlUrl);
                // The HTML is not loaded from its own URL: the fetched markup is passed as data
                // with a null base URL, so the same empty-result check as the text fetch applies.
                final String detail = webContent.isEmpty() ? "fail to fetch webpage" : webContent;
                runOnUiThread(new Runnable() {
                    public void run() {
                        webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
                    }
                });


            }
        }).start();



        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new Thread(new Runnable() {
                    public void run() {
                        try {

                            // The request URL and its second argument both come from decrypting
                            // stored values. url2 is p1 followed by p2, so their order matters. If
                            // any decryption or the request throws, the outer catch shows the
                            // generic error toast.
                            String ik4 = prefs.get("ik4", "");
                            String ik5 = prefs.get("ik5", "");
                            String e1 = prefs.get("e1", "");
                            String e2 = prefs.get("e2", "");
                            String p1 = helpers.CipherUtils.decrypt(ik4, e1);
                            String p2 = helpers.CipherUtils.decrypt(ik5, e2);

                            String ik3 = prefs.get("ik3", "");
                            String mahsa_git = prefs.get("mahsa_git", "");
                            String url1 = helpers.CipherUtils.decrypt(ik3, mahsa_git);
                            String url2 = p1+p2;

                            final String response = helpers.HttpUtils.request(url1,url2); //source of repository
                            // An empty response stops here after the toast, leaving existing
                            // profiles and prefs untouched.
                            if(response.isEmpty()){
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        boolean isLong = true;
                                        if (isLong) {
                                            Toast.makeText(GFW_free_config_Activity.this, "Cannot Access Repository", Toast.LENGTH_LONG).show();
                                        }else{
                                            Toast.makeText(GFW_free_config_Activity.this, "Cannot Access Repository", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                return; //fail to access downloaded content of repository
                            }

                            //parse content
                            final helpers.ConfigRepository repository_resp = new helpers.ConfigRepository(response); // later check for validity check in next function
                            runOnUiThread(new Runnable() {
                                public void run() {
                                        if (repository_resp.isValid) {
                                            String[] addedProfileGuid;
                                            List<String> addedProfileGuidList = new ArrayList<String>();
                                            int addedProfileCount = 0;

                                            // Every profile from this import goes into the
                                            // subscription whose id this call returns.
                                            String subid = MmkvManager.INSTANCE.import_Mahsa_Subscription("Mahsa_Net"); //fixed subscription for all configs
                                            //do local config update
                                            addedProfileGuid = AngConfigManager.INSTANCE.GFW_importBatchConfig_return_guid(repository_resp.repositoryString, subid, false);
                                            for(int i = 0; i < addedProfileGuid.length; i++) {

                                                if(!addedProfileGuid[i].isEmpty()) { //successful write profile and guid added to list

                                                    addedProfileCount += 1; // adding new profile

                                                    // Address, uuid and fake uuid are encrypted with
                                                    // keys ik6, ik7 and ik8. If any encryption throws,
                                                    // all three are set to empty strings, so the keys
                                                    // still exist for this guid.
                                                    try {
                                                        String ik6 = prefs.get("ik6", "");
                                                        String ik7 = prefs.get("ik7", "");
                                                        String ik8 = prefs.get("ik8", "");
                                                        prefs.put(addedProfileGuid[i] + "orig_address", helpers.CipherUtils.encrypt(ik6, repository_resp.addresses[i]));
                                                        prefs.put(addedProfileGuid[i] + "orig_uuid", helpers.CipherUtils.encrypt(ik7, repository_resp.uuids[i]));
                                                        prefs.put(addedProfileGuid[i] + "fake_uuid", helpers.CipherUtils.encrypt(ik8, repository_resp.fakeUuids[i]));
                                                    } catch (Exception e) {
                                                        prefs.put(addedProfileGuid[i] + "orig_address", "");
                                                        prefs.put(addedProfileGuid[i] + "orig_uuid", "");
                                                        prefs.put(addedProfileGuid[i] + "fake_uuid", "");
                                                    }
                                                    // Each value is stored under the guid followed by a
                                                    // suffix; for example, guid "ab12" gives the key
                                                    // "ab12config_alias". "ads_abuse" is reset to empty
                                                    // on every import.
                                                    prefs.put(addedProfileGuid[i] + "config_alias", repository_resp.aliases[i]);
                                                    prefs.put(addedProfileGuid[i] + "config_hash", repository_resp.hashes[i]);
                                                    prefs.put(addedProfileGuid[i] + "config_ads_url", repository_resp.adsUrls[i]);
                                                    prefs.put(addedProfileGuid[i] + "use_fragment", String.valueOf(repository_resp.useFragments[i]));
                                                    prefs.put(addedProfileGuid[i] + "ads_abuse", "");

                                                    //get is ipv6 info
                                                    prefs.put(addedProfileGuid[i] + "is_ipv6", String.valueOf(Utils.INSTANCE.isIPv6_quick_check(repository_resp.addresses[i])));
                                                    //get fragment popup (if any)
                                                    prefs.put(addedProfileGuid[i] + "popup_url", repository_resp.popupUrls[i]);


                                                    // Only guids that were written successfully enter
                                                    // the list; this list later decides which stored
                                                    // entries survive and becomes the new stored list.
                                                    addedProfileGuidList.add(addedProfileGuid[i]);

                                                    // Called once for each imported profile, after that
                                                    // profile's prefs entries are written.
                                                    MmkvManager.INSTANCE.update_profile_after_mahsa_fetch(addedProfileGuid[i], repository_resp.useFragments[i], false, true);


                                                }
                                            }
                                            // When no entry was imported, the old guid list and
                                            // its metadata are kept and an error toast appears
                                            // instead.
                                            if(addedProfileCount>0) {
                                                //remove data of profiles no longer in the repository

                                                String[] CLo = prefs.get("config_guid_list_ordinary", "").split(",");
                                                for (int i = 0; i < CLo.length; i++) {
                                                    if(!addedProfileGuidList.contains(CLo[i])){
                                                        //remove stored data
                                                        prefs.remove(CLo[i] + "orig_address");
                                                        prefs.remove(CLo[i] + "orig_uuid");
                                                        prefs.remove(CLo[i] + "fake_uuid");
                                                        prefs.remove(CLo[i] + "config_alias");
                                                        prefs.remove(CLo[i] + "config_hash");
                                                        prefs.remove(CLo[i] + "config_ads_url");
                                                        prefs.remove(CLo[i] + "use_fragment");
                                                        prefs.remove(CLo[i] + "ads_abuse");
                                                        prefs.remove(CLo[i] + "is_ipv6");
                                                        prefs.remove(CLo[i] + "popup_url");
                                                    }
                                                }
                                                //rebuild the guid list
                                                StringBuilder sb = new StringBuilder();
                                                // The rebuilt list is joined with commas in import
                                                // order, so [b,d] becomes "b,d". It fully replaces
                                                // the old list.
                                                boolean firstprofile = true;
                                                for(String plGUID : addedProfileGuidList){
                                                    if(firstprofile){
                                                        sb.append(plGUID);
                                                        firstprofile=false;
                                                    }else{
                                                        sb.append(",").append(plGUID);
                                                    }
                                                }
                                                prefs.put("config_guid_list_ordinary", sb.toString());

                                                // The count covers every non-empty guid from this
                                                // import, including guids that were already in the
                                                // old list.
                                                Toast.makeText(GFW_free_config_Activity.this, "" + addedProfileCount + " new configs added. hope to enjoy", Toast.LENGTH_LONG).show();
                                            }else{
                                                Toast.makeText(GFW_free_config_Activity.this, "ERR : no valid config found", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // An invalid repository leaves stored profiles,
                                            // metadata and the guid list unchanged.
                                            Toast.makeText(GFW_free_config_Activity.this, "Repository is not valid", Toast.LENGTH_LONG).show();
                                            //do nothing (keep old repository)
                                        }

                                }
                            });

                        } catch (Exception e) {
                            // This catch covers decryption, the request and parsing on the worker
                            // thread. Exceptions thrown inside the UI-thread Runnables run later
                            // on another thread and do not reach it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isLong = true;
                                    if (isLong) {
                                        Toast.makeText(GFW_free_config_Activity.this, "ERR: something strange happened", Toast.LENGTH_LONG).show();
                                    }else{
                                        Toast.makeText(GFW_free_config_Activity.this, "ERR: something strange happened", Toast.LENGTH_SHORT).show();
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
        // The action-bar Up button finishes this activity; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }






}
