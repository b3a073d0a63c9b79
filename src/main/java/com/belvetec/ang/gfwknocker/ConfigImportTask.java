/*
 * Runs on the UI thread after a GitHub fetch: a non-null, valid batch is stored through the owning
 * activity under the subscription "Sample_sub", otherwise a long toast says the repository is not
 * valid.
 */
package com.belvetec.ang.gfwknocker;

import android.widget.Toast;

import helpers.ConfigBatch;

class ConfigImportTask implements Runnable{
    final RepoFetchTask task;
    final ConfigBatch batch;

    ConfigImportTask(RepoFetchTask task, ConfigBatch batch){
        this.task = task;
        this.batch = batch;
    }
    @Override
    public void run() {
        if (batch != null && batch.isValid) {
            task.listener.activity.add_github_config_to_storage(batch, "Sample_sub");
        } else {
            Toast.makeText(task.listener.activity, "Repository is not valid", Toast.LENGTH_LONG).show();
        }
    }
}
