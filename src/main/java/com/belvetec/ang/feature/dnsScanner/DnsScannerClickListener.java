/*
 * Routes a view click on the DNS scanner screen to one of four static handlers, chosen by the id
 * fixed at construction.
 */
package com.belvetec.ang.feature.dnsScanner;

import android.view.View;

public final class DnsScannerClickListener implements View.OnClickListener {
    public final int switchId;
    public final DnsScannerActivity activity;

    public DnsScannerClickListener(DnsScannerActivity activity, int n) {
        this.switchId = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchId) {
            // Every id other than 0, 1 and 2 reaches onClickDefault.
            default:
                DnsScannerActivity.onClickDefault(this.activity, view);
                return;
            case 0:
                DnsScannerActivity.onClickCase0(this.activity, view);
                return;
            case 1:
                DnsScannerActivity.onClickCase1(this.activity, view);
                return;
            case 2:
                // The last case has no return, so control falls off the end of the switch, which
                // has the same effect as the explicit returns above.
                DnsScannerActivity.onClickCase2(this.activity, view);
        }
    }
}
