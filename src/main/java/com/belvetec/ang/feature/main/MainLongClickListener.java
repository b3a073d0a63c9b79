/*
 * Long-click listener that dispatches to one of three MainActivity handlers by id and returns that
 * handler's boolean, which tells Android whether the long click was consumed.
 */
package com.belvetec.ang.feature.main;

import android.view.View;

public final class MainLongClickListener implements View.OnLongClickListener {
    public final int id;
    public final MainActivity activity;

    public MainLongClickListener(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.id) {
            case 0:
                return MainActivity.onFirstLongClick(this.activity, view);
            case 1:
                return MainActivity.onSecondLongClick(this.activity, view);
            // Any id other than 0 or 1.
            default:
                return MainActivity.onThirdLongClick(this.activity, view);
        }
    }
}
