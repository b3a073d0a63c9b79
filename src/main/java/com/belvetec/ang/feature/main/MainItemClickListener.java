/*
 * View click listener with three untyped slots. Id 0 forwards a view, the activity and a dialog to
 * MainActivity, and any other id forwards a string, the adapter and a ProfileItem to
 * MainRecyclerAdapter.
 */
package com.belvetec.ang.feature.main;

import android.app.Dialog;
import android.view.View;

import com.belvetec.ang.dto.ProfileItem;
import com.belvetec.ang.feature.main.adapter.MainRecyclerAdapter;

public final class MainItemClickListener implements View.OnClickListener {
    /**
     * Both branches read the slots in first, second, third order, so a caller must place the
     * objects to match the casts for its id.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    public final int id;

    public MainItemClickListener(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MainActivity.onDialogViewClick((View) this.first, (MainActivity) this.second, (Dialog) this.third, view);
                return;
            default:
                MainRecyclerAdapter.onProfileViewClick((String) this.first, (MainRecyclerAdapter) this.second, (ProfileItem) this.third, view);
                return;
        }
    }
}
