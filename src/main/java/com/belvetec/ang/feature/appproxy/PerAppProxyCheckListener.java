/*
 * Routes a CompoundButton's checked-state change to one of two static handlers on the per-app
 * proxy screen, chosen by the id fixed at construction.
 */
package com.belvetec.ang.feature.appproxy;

import android.widget.CompoundButton;

public final class PerAppProxyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    public final PerAppProxyActivity activity;

    public PerAppProxyCheckListener(PerAppProxyActivity activity, int n) {
        this.switchId = n;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.switchId) {
            // Every id except 0 reaches this branch; for example, ids 1 and -1 both call
            // onCheckedChangedDefault with the button and its new state.
            default:
                PerAppProxyActivity.onCheckedChangedDefault(this.activity, compoundButton, bl);
                return;
            case 0:
                PerAppProxyActivity.onCheckedChangedCase0(this.activity, compoundButton, bl);
                return;
        }
    }
}
