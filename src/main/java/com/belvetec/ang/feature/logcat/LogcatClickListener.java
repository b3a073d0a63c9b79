/*
 * Click listener shared by two LogcatActivity buttons: the id fixed at construction picks which
 * static handler receives the activity and the clicked view.
 */
package com.belvetec.ang.feature.logcat;

import android.view.View;

public final class LogcatClickListener implements View.OnClickListener {
    public final int id;
    public final LogcatActivity activity;

    public LogcatClickListener(LogcatActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LogcatActivity.onFirstButtonClick(this.activity, view);
                break;
            // Any id other than 0, not only 1, reaches the second handler.
            default:
                LogcatActivity.onSecondButtonClick(this.activity, view);
                break;
        }
    }
}
