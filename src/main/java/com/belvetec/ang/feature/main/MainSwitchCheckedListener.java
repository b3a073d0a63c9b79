/*
 * Checked-change listener that holds three SwitchCompat views, so a toggle can be handled together
 * with the whole group; the id picks one of two MainActivity group handlers.
 */
package com.belvetec.ang.feature.main;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class MainSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The fields are passed to the handler in first, second, third order, which is the
     * constructor's argument order.
     */
    public final SwitchCompat second;
    public final SwitchCompat third;
    public final SwitchCompat first;
    public final int id;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.id) {
            case 0:
                MainActivity.onFirstSwitchGroupChange(this.first, this.second, this.third, compoundButton, isChecked);
                return;
            default:
                // Any id other than 0.
                MainActivity.onSecondSwitchGroupChange(this.first, this.second, this.third, compoundButton, isChecked);
                return;
        }
    }

    public MainSwitchCheckedListener(SwitchCompat first, SwitchCompat second, SwitchCompat third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
