/*
 * Click listener serving fourteen MainActivity click handlers. The id given at construction
 * selects which static handler receives the activity and the clicked view, so one class covers
 * every one of those views.
 */
package com.belvetec.ang.feature.main;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 12 map in order to the first thirteen handlers, and any
     * other value, including a negative one or 13, reaches the fourteenth.
     */
    public final int id;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // For example, an id of 4 lands on onFifthViewClick, because ids count from zero.
        switch (this.id) {
            case 0:
                MainActivity.onFirstViewClick(this.activity, view);
                break;
            case 1:
                MainActivity.onSecondViewClick(this.activity, view);
                break;
            case 2:
                MainActivity.onThirdViewClick(this.activity, view);
                break;
            case 3:
                MainActivity.onFourthViewClick(this.activity, view);
                break;
            case 4:
                MainActivity.onFifthViewClick(this.activity, view);
                break;
            case 5:
                MainActivity.onSixthViewClick(this.activity, view);
                break;
            case 6:
                MainActivity.onSeventhViewClick(this.activity, view);
                break;
            case 7:
                MainActivity.onEighthViewClick(this.activity, view);
                break;
            case 8:
                MainActivity.onNinthViewClick(this.activity, view);
                break;
            case 9:
                MainActivity.onTenthViewClick(this.activity, view);
                break;
            case 10:
                MainActivity.onEleventhViewClick(this.activity, view);
                break;
            case 11:
                MainActivity.onTwelfthViewClick(this.activity, view);
                break;
            case 12:
                MainActivity.onThirteenthViewClick(this.activity, view);
                break;
            default:
                // Catch-all branch: an unexpected id is not rejected but is handled as the
                // fourteenth view.
                MainActivity.onFourteenthViewClick(this.activity, view);
                break;
        }
    }
}
