/*
 * Routes a click from a donate-config view to one view-model action, chosen by an integer label
 * fixed when the listener is built. Each click asks the activity for its view model again rather
 * than holding a reference to it.
 */
package com.belvetec.ang.feature.donate;

import android.view.View;

public final class DonateConfigClickListener implements View.OnClickListener {
    public final int label;
    public final DonateConfigActivity activity;

    public DonateConfigClickListener(DonateConfigActivity donateConfigActivity, int label) {
        this.label = label;
        this.activity = donateConfigActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Labels 0 to 5 map to their own actions. Any other label, for example 6 or -1, takes the
        // default branch, which makes the same call as label 4.
        switch (this.label) {
            case 0: {
                this.activity.getViewModel().toggleInstructions();
                return;
            }
            case 1: {
                this.activity.getViewModel().onLoginByAppClicked();
                return;
            }
            case 2: {
                this.activity.getViewModel().onLoginByUserPassClicked();
                return;
            }
            case 3: {
                this.activity.getViewModel().onRegisterByEmailClicked();
                return;
            }
            case 4: {
                this.activity.getViewModel().onCopyShareCodeClicked();
                return;
            }
            case 5: {
                this.activity.getViewModel().onCopyLoginLinkClicked();
                return;
            }
            default: {
                this.activity.getViewModel().onCopyShareCodeClicked();
                return;
            }
        }
    }
}
