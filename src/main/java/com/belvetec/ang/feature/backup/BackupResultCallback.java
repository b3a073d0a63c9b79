/*
 * Receives a Uri activity result for the config backup screen and forwards it to one of two static
 * handlers, chosen by the id fixed at construction.
 */
package com.belvetec.ang.feature.backup;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class BackupResultCallback implements ActivityResultCallback<Uri> {
    public final int switchId;
    public final ConfigBackupActivity activity;

    public BackupResultCallback(ConfigBackupActivity activity, int n) {
        this.switchId = n;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri object) {
        // Every id except 0 reaches the default handler. The cast changes nothing, so whatever
        // value arrives, including null, is passed on unchanged.
        switch (this.switchId) {
            default:
                ConfigBackupActivity.onActivityResultDefault(this.activity, (Uri)object);
                return;
            case 0:
                ConfigBackupActivity.onActivityResultCase0(this.activity, (Uri)object);
                return;
        }
    }
}
