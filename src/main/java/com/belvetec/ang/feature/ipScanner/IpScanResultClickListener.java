/*
 * Click listener shared by a result row's views, where the index fixed at construction decides
 * which view holder action a click runs.
 */
package com.belvetec.ang.feature.ipScanner;

import android.view.View;

public final class IpScanResultClickListener implements View.OnClickListener {

    // Selects which view holder handler this listener forwards to
    public final int index;
    public final IpScanResultAdapter.ViewHolder holder;
    public final IpScanResultAdapter adapter;

    public IpScanResultClickListener(IpScanResultAdapter.ViewHolder viewHolder, IpScanResultAdapter ipScanResultAdapter, int i) {
        this.index = i;
        this.holder = viewHolder;
        this.adapter = ipScanResultAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            // Index 0 runs the copy handler, and every other value, not only 1, reaches the
            // root-click handler.
            case 0:
                this.holder.onCopyButtonClick();
                return;
            default:
                this.holder.onRootClick();
                return;
        }
    }
}
