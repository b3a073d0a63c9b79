/*
 * Click listener that opens a fixed web address in a browser from TunnelConfigActivity, picking
 * one of two addresses by the index given at construction.
 */
package com.belvetec.ang.feature.tunnel;

import android.view.View;

import com.belvetec.ang.extension.UtilityExtentionsKt;

// Opens one of the support links from TunnelConfigActivity; linkIndex selects which one.
public final class OpenLinkClickListener implements View.OnClickListener {
    public final int                  linkIndex;
    public final TunnelConfigActivity activity;

    public OpenLinkClickListener(TunnelConfigActivity tunnelConfigActivity, int linkIndex) {
        this.linkIndex = linkIndex;
        this.activity = tunnelConfigActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 opens the first address, and every other value, negatives included, opens the second.
        // The clicked view is not used, so one instance can serve any view.
        switch (this.linkIndex) {
            case 0: {
                UtilityExtentionsKt.openInBrowser(this.activity,
                    "https://www.vpn-support.example/contact-us");
                return;
            }
            default: {
                UtilityExtentionsKt.openInBrowser(this.activity,
                    "https://t.me/example_channel");
                return;
            }
        }
    }
}
