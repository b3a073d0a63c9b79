/*
 * View click listener that carries a Dialog and a MainActivity and forwards each click with both
 * to one of two static handlers. Which handler runs depends only on the constructor used.
 */
package com.belvetec.ang.feature.main;

import android.app.Dialog;
import android.view.View;

public final class MainDialogViewClickListener implements View.OnClickListener {
    public final int id;
    public final Dialog dialog;
    public final MainActivity activity;

    /**
     * The dialog-first argument order sets id 1, which selects the second handler.
     */
    public MainDialogViewClickListener(Dialog dialog, MainActivity activity) {
        this.id = 1;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MainActivity.onFirstDialogClick(this.dialog, this.activity, view);
                return;
            default:
                MainActivity.onSecondDialogClick(this.dialog, this.activity, view);
                return;
        }
    }

    /**
     * The activity-first argument order sets id 0, which selects the first handler; the id is
     * never passed in, so argument order alone chooses the handler.
     */
    public MainDialogViewClickListener(MainActivity activity, Dialog dialog) {
        this.id = 0;
        this.activity = activity;
        this.dialog = dialog;
    }
}
