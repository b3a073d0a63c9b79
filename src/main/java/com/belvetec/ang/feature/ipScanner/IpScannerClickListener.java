/*
 * One click listener class serves nine activity actions, and the index fixed at construction picks
 * which static IpScannerActivity handler receives the activity and the clicked view.
 */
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
        // Indices 0 to 7 each map to one handler. Every other value, negatives and numbers above 8
        // included, reaches sortResults.
        switch (this.index) {
            case 0:
                IpScannerActivity.expandConfig(this.activity, view);
                return;
            case 1:
                IpScannerActivity.collapseConfig(this.activity, view);
                return;
            case 2:
                IpScannerActivity.onScanButtonClick(this.activity, view);
                return;
            case 3:
                IpScannerActivity.copyAll(this.activity, view);
                return;
            case 4:
                IpScannerActivity.copyTop16(this.activity, view);
                return;
            case 5:
                IpScannerActivity.copyMatch(this.activity, view);
                return;
            case 6:
                IpScannerActivity.copyJson(this.activity, view);
                return;
            case 7:
                IpScannerActivity.clearResults(this.activity, view);
                return;
            // Index 8 belongs to sorting only because it is the default, so an out-of-range index
            // sorts rather than failing.
            default:
                IpScannerActivity.sortResults(this.activity, view);
                return;
        }
    }
}
