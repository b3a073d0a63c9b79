/*
 * Activity result callback for MainActivity: the id picks one of three static handlers, and the
 * untyped result is cast to ActivityResult before it is passed on.
 */
package com.belvetec.ang.feature.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MainActivityResultCallback implements ActivityResultCallback {
    public final int id;
    public final MainActivity activity;

    public MainActivityResultCallback(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.id) {
            case 0:
                // The cast requires a launcher whose contract yields ActivityResult; any other
                // result type throws ClassCastException here.
                MainActivity.onFirstActivityResult(this.activity, (ActivityResult) result);
                return;
            case 1:
                MainActivity.onSecondActivityResult(this.activity, (ActivityResult) result);
                return;
            // Ids other than 0 and 1 all go to the third handler.
            default:
                MainActivity.onThirdActivityResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
