package com.belvetec.ang.feature.donate;

import android.view.View;

/**
 * One listener class serves six buttons. The label picks the view-model action and must match the
 * button the listener is set on.
 */
public final class DonateConfigClickListener implements View.OnClickListener {
    public final int label;
    public final DonateConfigActivity activity;

    public DonateConfigClickListener(DonateConfigActivity donateConfigActivity, int i) {
        this.label = i;
        this.activity = donateConfigActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.label;
        DonateConfigActivity donateConfigActivity = this.activity;
        switch (i) {
            case 0: {
                // The view model is fetched on each click rather than held by the listener.
                donateConfigActivity.getViewModel().toggleInstructions();
                return;
            }
            case 1: {
                donateConfigActivity.getViewModel().onLoginByAppClicked();
                return;
            }
            case 2: {
                donateConfigActivity.getViewModel().onLoginByUserPassClicked();
                return;
            }
            case 3: {
                donateConfigActivity.getViewModel().onRegisterByEmailClicked();
                return;
            }
            case 4: {
                donateConfigActivity.getViewModel().onCopyShareCodeClicked();
                return;
            }
            case 5: {
                donateConfigActivity.getViewModel().onCopyLoginLinkClicked();
                return;
            }
            // Any label outside 0 to 5 runs the same action as label 4.
            default: {
                donateConfigActivity.getViewModel().onCopyShareCodeClicked();
                return;
            }
        }
    }
}
