package com.belvetec.ang.feature.tunnel;

import android.widget.CheckBox;
import android.widget.CompoundButton;

// Unchecks the other check box when this one gets checked.
public final class ExclusiveCheckListener implements
    CompoundButton.OnCheckedChangeListener {
    public final int      linkIndex;
    /**
     * The other box, not the one this listener is attached to.
     */
    public final CheckBox checkBox;

    public ExclusiveCheckListener(CheckBox checkBox, int i) {
        this.linkIndex = i;
        this.checkBox = checkBox;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i         = this.linkIndex;
        CheckBox checkBox = this.checkBox;
        switch (i) {
            case 0: {
                // Only checking clears the other box; unchecking leaves it, so both may end up
                // clear. Clearing fires the other listener with false, which returns, so they
                // never loop.
                if (isChecked) {
                    checkBox.setChecked(false);
                    return;
                }
                return;
            }
            default: {
                if (isChecked) {
                    checkBox.setChecked(false);
                    return;
                }
                return;
            }
        }
    }
}
