/*
 * Routes a view click to one of two static handlers on the config backup screen, chosen by the id
 * fixed at construction.
 */
package com.belvetec.ang.feature.backup;

import android.view.View;

public final class BackupClickListener implements View.OnClickListener {
    public final int switchId;
    public final ConfigBackupActivity activity;

    public BackupClickListener(ConfigBackupActivity activity, int n) {
        this.switchId = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchId) {
            // Every id except 0 reaches this branch; for example, ids 1 and 7 both call
            // onClickDefault.
            default:
                ConfigBackupActivity.onClickDefault(this.activity, view);
                return;
            case 0:
                ConfigBackupActivity.onClickCase0(this.activity, view);
                return;
        }
    }
}
