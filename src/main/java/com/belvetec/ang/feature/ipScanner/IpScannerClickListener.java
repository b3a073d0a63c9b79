package com.belvetec.ang.feature.ipScanner;

import android.view.View;

public final class IpScannerClickListener implements View.OnClickListener {

    // Selects which activity click handler this listener forwards to
    public final int index;
    public final IpScannerActivity activity;

    public IpScannerClickListener(IpScannerActivity ipScannerActivity, int i) {
        this.index = i;
        this.activity = ipScannerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 7 reach the handler with the same number; any other value, including
        // negatives, falls through to handler 8, so adding or reordering cases changes where
        // existing indexes land.
        switch (this.index) {
            case 0:
                IpScannerActivity.setupListeners$lambda$0(this.activity, view);
                return;
            case 1:
                IpScannerActivity.setupListeners$lambda$1(this.activity, view);
                return;
            case 2:
                IpScannerActivity.setupListeners$lambda$2(this.activity, view);
                return;
            case 3:
                IpScannerActivity.setupListeners$lambda$3(this.activity, view);
                return;
            case 4:
                IpScannerActivity.setupListeners$lambda$4(this.activity, view);
                return;
            case 5:
                IpScannerActivity.setupListeners$lambda$5(this.activity, view);
                return;
            case 6:
                IpScannerActivity.setupListeners$lambda$6(this.activity, view);
                return;
            case 7:
                IpScannerActivity.setupListeners$lambda$7(this.activity, view);
                return;
            default:
                IpScannerActivity.setupListeners$lambda$8(this.activity, view);
                return;
        }
    }
}
