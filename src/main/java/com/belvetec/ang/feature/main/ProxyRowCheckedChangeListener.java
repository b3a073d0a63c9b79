/*
 * Checked-change listener with two untyped slots. For id 0, both slots hold SwitchCompat views
 * that go to MainActivity.onSwitchPairChange. For any other id, first is a TelegramProxyAdapter
 * and second is the ProxyRowItem passed to its onItemLongClick function.
 */
package com.belvetec.ang.feature.main;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.proxy.ui.TelegramProxyAdapter;

import com.belvetec.ang.feature.proxy.model.ProxyRowItem;

public final class ProxyRowCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object second;
    public final Object first;
    public final int id;

    public ProxyRowCheckedChangeListener(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.id) {
            case 0:
                MainActivity.onSwitchPairChange((SwitchCompat) this.first, (SwitchCompat) this.second, compoundButton, isChecked);
                return;
            // In this branch neither the button nor the new checked state is passed on; only the
            // row item reaches the adapter's callback.
            default:
                ((TelegramProxyAdapter) this.first).onItemLongClick.invoke((ProxyRowItem) this.second);
                return;
        }
    }
}
