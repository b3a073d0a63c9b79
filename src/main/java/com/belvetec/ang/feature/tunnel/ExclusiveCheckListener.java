/*
 * Keeps two check boxes from both being checked. Attached as the checked-change listener of one
 * box, it holds the other box and clears it as soon as its own box turns on.
 */
package com.belvetec.ang.feature.tunnel;

import android.widget.CheckBox;
import android.widget.CompoundButton;

// Unchecks the other check box when this one gets checked.
public final class ExclusiveCheckListener implements
    CompoundButton.OnCheckedChangeListener {
    /**
     * Selects a switch branch, but both branches act the same, so any value behaves like 0.
     */
    public final int      linkIndex;
    public final CheckBox checkBox;

    public ExclusiveCheckListener(CheckBox checkBox, int linkIndex) {
        this.linkIndex = linkIndex;
        this.checkBox = checkBox;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.linkIndex) {
            case 0: {
                if (isChecked) {
                    // Turning this box off never touches checkBox, so both boxes can end up
                    // unchecked.
                    this.checkBox.setChecked(false);
                    return;
                }
                return;
            }
            default: {
                if (isChecked) {
                    this.checkBox.setChecked(false);
                    return;
                }
                return;
            }
        }
    }
}
