/*
 * Click listener that passes a click and its view to one of two static handlers on UpdateActivity,
 * chosen by the index set at construction.
 */
package com.belvetec.ang.feature.update;

import android.view.View;

// Forwards clicks to UpdateActivity; linkIndex selects the handler.
public final class UpdateActivityClickListener implements View.OnClickListener {
    public final int            linkIndex;
    public final UpdateActivity activity;

    public UpdateActivityClickListener(UpdateActivity updateActivity, int linkIndex) {
        this.linkIndex = linkIndex;
        this.activity = updateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 calls onTelegramClick, and any other value, negatives included, calls onUpdateClick.
        switch (this.linkIndex) {
            case 0:
                UpdateActivity.onTelegramClick(this.activity, view);
                return;
            default:
                UpdateActivity.onUpdateClick(this.activity, view);
                return;
        }
    }
}
