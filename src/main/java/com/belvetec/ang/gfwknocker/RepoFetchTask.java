/*
 * Runs on a worker thread. It reads the protocol and fragmentation choices from the listener's
 * spinners, fetches the repository file with the listener's key, builds a ConfigBatch and posts a
 * ConfigImportTask to the UI thread. An empty response or any exception becomes a long toast
 * through the activity.
 */
package com.belvetec.ang.gfwknocker;

import helpers.ConfigBatch;
import helpers.RemoteFetcher;

class RepoFetchTask implements Runnable{
    final RepoFetchClickListener listener;

    RepoFetchTask(RepoFetchClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Items are read as text; the first is passed to ConfigBatch as the protocol, the
            // second selects the flags below.
            String cur_config_proto = listener.firstSpinner.getSelectedItem().toString();
            String cur_mux_selection = listener.secondSpinner.getSelectedItem().toString();


            String repo_source_content = RemoteFetcher.fetchWithKey(listener.repoUrl, listener.fileKey);

            final boolean enable_mux;
            final boolean enable_fragmentation;
            final int paired_config_selection_count;
            ConfigBatch repo_config_batch;

            if(!repo_source_content.isEmpty()){
                // "off" disables both flags, "on" enables fragmentation only, and "on + mux"
                // enables both; any other text uses the "off" settings. Every branch asks for 10
                // configs.
                if(cur_mux_selection.equals("off")){
                    enable_mux = false;
                    enable_fragmentation = false;
                    paired_config_selection_count = 10;
                    repo_config_batch = new ConfigBatch(repo_source_content, cur_config_proto,paired_config_selection_count,enable_fragmentation, enable_mux);
                }
                else if(cur_mux_selection.equals("on")) {
                    enable_mux = false;
                    enable_fragmentation = true;
                    paired_config_selection_count = 10;
                    repo_config_batch = new ConfigBatch(repo_source_content, cur_config_proto,paired_config_selection_count,enable_fragmentation, enable_mux);
                }
                else if(cur_mux_selection.equals("on + mux")){
                    enable_mux = true;
                    enable_fragmentation = true;
                    paired_config_selection_count = 10;
                    repo_config_batch = new ConfigBatch(repo_source_content, cur_config_proto,paired_config_selection_count,enable_fragmentation, enable_mux);
                }
                else{ //failsafe for invalid choice
                    enable_mux = false;
                    enable_fragmentation = false;
                    paired_config_selection_count = 10;
                    repo_config_batch = new ConfigBatch(repo_source_content, cur_config_proto,paired_config_selection_count,enable_fragmentation, enable_mux);
                }

                // The import writes storage and shows toasts, so it runs on the UI thread, where
                // ConfigImportTask checks the batch's validity.
                listener.activity.runOnUiThread(new ConfigImportTask(this, repo_config_batch));
            }
            else{
                listener.activity.show_toast_on_ui_thread("Cannot Access Repository", true);
            }

        }
        catch (Exception e){
            // Any exception from the spinner reads, the fetch or batch parsing becomes this one
            // generic toast.
            listener.activity.show_toast_on_ui_thread("ERR: something strange happened", true);
        }
    }
}
