/*
 * Checked-change listener that carries an EditText and forwards each toggle, with the button and
 * its new state, to one of two static MainActivity handlers picked by id.
 */
package com.belvetec.ang.feature.main;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class EditTextCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final EditText editText;

    public EditTextCheckedChangeListener(EditText editText, int id) {
        this.id = id;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Id 0 reaches the first handler, and every other id reaches the second.
        switch (this.id) {
            case 0:
                MainActivity.onFirstEditTextCheckedChange(this.editText, compoundButton, isChecked);
                return;
            default:
                MainActivity.onSecondEditTextCheckedChange(this.editText, compoundButton, isChecked);
                return;
        }
    }
}
