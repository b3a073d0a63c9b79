/*
 * Holds what a GitHub fetch needs (the activity, both spinners, the URL and the key) and starts a
 * new thread running a RepoFetchTask on each click, so repeated clicks start overlapping fetches.
 */
package com.belvetec.ang.gfwknocker;

import android.view.View;
import android.widget.Spinner;

class RepoFetchClickListener implements View.OnClickListener {
    final GFW_github_config_activity activity;
    final Spinner firstSpinner;
    final Spinner secondSpinner;
    final String repoUrl;
    final String fileKey;

    RepoFetchClickListener(GFW_github_config_activity activity, Spinner s1, Spinner s2, String url, String key) {
        this.activity = activity;
        firstSpinner = s1;
        secondSpinner = s2;
        repoUrl = url;
        fileKey = key;
    }


    @Override
    public void onClick(View v) {
        new Thread(new RepoFetchTask(this)).start();
    }
}
