/*
 * Long-click listener whose action is picked by which. Codes 0 and 1 make the view model show the
 * direct or VPN IP. Codes 2 and 3 open the fetch-URL dialog for the target host with flag false or
 * true. Code 4 starts a geo lookup with its first flag false, and any other code with it true.
 */
package com.belvetec.ang.feature.laninfo;

import android.view.View;

public final class LanInfoLongClickListener implements View.OnLongClickListener {
    public final int which;
    public final LanInfoActivity activity;

    public LanInfoLongClickListener(LanInfoActivity lanInfoActivity, int which) {
        this.which = which;
        this.activity = lanInfoActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LanInfoActivity lanInfoActivity = this.activity;
        // Every branch returns true, so the long press is consumed and no ordinary click follows.
        switch (this.which) {
            case 0: {
                lanInfoActivity.getViewModel().showDirectIp(true);
                return true;
            }
            case 1: {
                lanInfoActivity.getViewModel().showVpnIp(true);
                return true;
            }
            case 2: {
                lanInfoActivity.showFetchUrlDialog(lanInfoActivity.getViewModel().buildFetchUrl(LanInfoActivity.getTargetHost(lanInfoActivity)), false);
                return true;
            }
            case 3: {
                lanInfoActivity.showFetchUrlDialog(lanInfoActivity.getViewModel().buildFetchUrl(LanInfoActivity.getTargetHost(lanInfoActivity)), true);
                return true;
            }
            case 4: {
                lanInfoActivity.getViewModel().geoLookup(LanInfoActivity.getTargetHost(lanInfoActivity), false, true);
                return true;
            }
            default: {
                lanInfoActivity.getViewModel().geoLookup(LanInfoActivity.getTargetHost(lanInfoActivity), true, true);
                return true;
            }
        }
    }
}
