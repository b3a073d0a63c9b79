/*
 * Click listener that reads the edit field's text at the moment the button is pressed and hands
 * it, with the flag fixed at construction, to the activity view model's fetchFullUrl.
 */
package com.belvetec.ang.feature.laninfo;

import android.content.DialogInterface;

import com.belvetec.ang.util.SafeAppCompatEditText;

public final class FetchUrlDialogListener implements DialogInterface.OnClickListener {
    public final LanInfoActivity activity;
    public final SafeAppCompatEditText editText;
    public final boolean flag;

    public FetchUrlDialogListener(LanInfoActivity lanInfoActivity, SafeAppCompatEditText safeAppCompatEditText, boolean flag) {
        this.activity = lanInfoActivity;
        this.editText = safeAppCompatEditText;
        this.flag = flag;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        this.activity.getViewModel().fetchFullUrl(String.valueOf(this.editText.getText()), this.flag);
    }
}
