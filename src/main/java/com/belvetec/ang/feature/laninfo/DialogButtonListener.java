/*
 * Routes one dialog click to an action picked by the code passed to the constructor. Some codes
 * cancel or dismiss the dialog, and code 8 does nothing. The rest pass the dialog and the clicked
 * button index to static handlers in MainActivity, AddMasqueActivity or SubEditActivity.
 */
package com.belvetec.ang.feature.laninfo;

import android.content.DialogInterface;

import com.belvetec.ang.feature.main.MainActivity;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity;
import com.belvetec.ang.feature.setting.edit.SubEditActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch taken in onClick; being final, it keeps one instance on the same action
     * for its whole life.
     */
    public final int which;

    public DialogButtonListener(int i) {
        this.which = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // Switches on the stored code, not on the button index i, which is only forwarded to the
        // handlers; codes outside 0 to 11, such as 12 or -1, reach default and dismiss the dialog.
        switch (this.which) {
            case 0: {
                dialog.cancel();
                return;
            }
            case 1:
                MainActivity.onDialogClick(dialog, i);
                return;
            case 2:
                MainActivity.onDialogButtonClick(dialog, i);
                return;
            case 3:
                MainActivity.onDialogOptionClick(dialog, i);
                return;
            case 4:
                MainActivity.onDialogChoiceClick(dialog, i);
                return;
            case 5:
                MainActivity.onDialogActionClick(dialog, i);
                return;
            case 6:
                MainActivity.onDialogSelectClick(dialog, i);
                return;
            case 7:
                AddMasqueActivity.onDialogClick(dialog, i);
                return;
            case 8: {
                return;
            }
            case 9: {
                dialog.dismiss();
                return;
            }
            case 10: {
                dialog.dismiss();
                return;
            }
            case 11:
                SubEditActivity.onDialogClick(dialog, i);
                return;
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
