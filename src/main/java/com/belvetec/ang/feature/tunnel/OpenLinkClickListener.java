package com.belvetec.ang.feature.tunnel;

import android.view.View;

import com.belvetec.ang.extension.UtilityExtentionsKt;

// Opens one of the support links from TunnelConfigActivity; linkIndex selects which one.
public final class OpenLinkClickListener implements View.OnClickListener {
    /**
     * 0 opens the first link; every other value, negatives included, opens the second.
     */
    public final int                  linkIndex;
    public final TunnelConfigActivity activity;

    public OpenLinkClickListener(TunnelConfigActivity tunnelConfigActivity, int i) {
        this.linkIndex = i;
        this.activity = tunnelConfigActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i                        = this.linkIndex;
        TunnelConfigActivity context = this.activity;
        // Only 0 is matched, so a further link needs its own case ahead of default.
        switch (i) {
            case 0: {
                UtilityExtentionsKt.openInBrowser(context,
                    "https://www.vpn-support.example/contact-us");
                return;
            }
            default: {
                UtilityExtentionsKt.openInBrowser(context,
                    "https://t.me/example_channel");
                return;
            }
        }
    }
}
