/*
 * Dialog click listener with two untyped slots shared by three owners: id 0 serves MainActivity
 * with an edit text, id 1 serves MainRecyclerAdapter with a string, and any other id serves
 * SubSettingRecyclerAdapter with a SubscriptionItem.
 */
package com.belvetec.ang.feature.main;

import android.content.DialogInterface;

import com.belvetec.ang.dto.SubscriptionItem;
import com.belvetec.ang.feature.main.adapter.MainRecyclerAdapter;
import com.belvetec.ang.feature.setting.sub.SubSettingRecyclerAdapter;
import com.belvetec.ang.util.SafeAppCompatEditText;

public final class MainEditDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The types of first and second depend on the id; a caller must match the casts in onClick for
     * that id, or a ClassCastException follows.
     */
    public final Object second;
    public final Object first;
    public final int id;

    public MainEditDialogClickListener(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                // For id 0, first is the SafeAppCompatEditText and second is the activity, the
                // reverse of the owner-first order that ids 1 and above use.
                MainActivity.onEditTextDialogConfirm((SafeAppCompatEditText) this.first, (MainActivity) this.second, dialogInterface, i);
                return;
            case 1:
                MainRecyclerAdapter.onStringDialogClick((MainRecyclerAdapter) this.first, (String) this.second, dialogInterface, i);
                return;
            default:
                SubSettingRecyclerAdapter.onSubscriptionDialogClick((SubSettingRecyclerAdapter) this.first, (SubscriptionItem) this.second, dialogInterface, i);
                return;
        }
    }
}
