/*
 * Dialog click listener whose three untyped fields are read differently for each id. Ids 0 and 1
 * forward to MainActivity handlers, and any other id forwards a profile item to
 * MainRecyclerAdapter. The caller must store each object in the slot its branch casts from, or the
 * cast throws.
 */
package com.belvetec.ang.feature.main;

import android.content.DialogInterface;
import android.view.View;

import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.feature.main.adapter.MainRecyclerAdapter;

import java.util.List;

public final class MainDialogOptionClickListener implements DialogInterface.OnClickListener {
    /**
     * The meaning of each slot depends on the id; for id 0, first is a boolean array of choices,
     * second is a List and third is the activity.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final int id;

    public MainDialogOptionClickListener(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                MainActivity.onMultiChoiceConfirm((boolean[]) this.first, (List) this.second, (MainActivity) this.third, dialogInterface, i);
                return;
            case 1:
                MainActivity.onViewDialogConfirm((View) this.first, (MainActivity) this.third, (String) this.second, dialogInterface, i);
                return;
            default:
                // Default branch: first is the ProfileItem, second is the adapter and third is a
                // String.
                MainRecyclerAdapter.onProfileDialogClick((ProfileItem) this.first, (MainRecyclerAdapter) this.second, (String) this.third, dialogInterface, i);
                return;
        }
    }

    /**
     * Shortcut for id 1 that puts the view in first, the string in second and the activity in
     * third, matching the casts in the id 1 branch.
     */
    public MainDialogOptionClickListener(MainActivity activity, String str, View view) {
        this.id = 1;
        this.first = view;
        this.third = activity;
        this.second = str;
    }
}
