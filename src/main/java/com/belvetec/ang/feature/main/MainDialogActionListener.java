/*
 * DialogInterface click listener that hands the dialog and the clicked button or item index to one
 * of five static MainActivity handlers, picked by id.
 */
package com.belvetec.ang.feature.main;

import android.content.DialogInterface;

public final class MainDialogActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * Values 0 to 3 pick the first four handlers, and any other value picks the fifth.
     */
    public final int id;

    public MainDialogActionListener(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                MainActivity.onFirstDialogChoice(this.activity, dialogInterface, i);
                break;
            case 1:
                MainActivity.onSecondDialogChoice(this.activity, dialogInterface, i);
                break;
            case 2:
                MainActivity.onThirdDialogChoice(this.activity, dialogInterface, i);
                break;
            case 3:
                MainActivity.onFourthDialogChoice(this.activity, dialogInterface, i);
                break;
            default:
                MainActivity.onFifthDialogChoice(this.activity, dialogInterface, i);
                break;
        }
    }
}
