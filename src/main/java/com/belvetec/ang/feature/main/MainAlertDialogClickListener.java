/*
 * Click listener for views in a MainActivity AlertDialog. It carries the dialog and the activity
 * so each of three static handlers can act on both, and the id selects the handler.
 */
package com.belvetec.ang.feature.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class MainAlertDialogClickListener implements View.OnClickListener {
    public final int id;
    public final AlertDialog dialog;
    public final MainActivity activity;

    public MainAlertDialogClickListener(MainActivity activity, AlertDialog dialog, int id) {
        this.id = id;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MainActivity.onFirstAlertDialogClick(this.dialog, this.activity, view);
                return;
            case 1:
                MainActivity.onSecondAlertDialogClick(this.dialog, this.activity, view);
                return;
            // Any id other than 0 or 1 reaches the third handler.
            default:
                MainActivity.onThirdAlertDialogClick(this.dialog, this.activity, view);
                return;
        }
    }

    /**
     * Shortcut constructor that takes its arguments in the other order and always sets id 0, so
     * instances made this way call onFirstAlertDialogClick.
     */
    public MainAlertDialogClickListener(AlertDialog dialog, MainActivity activity) {
        this.id = 0;
        this.activity = activity;
        this.dialog = dialog;
    }
}
