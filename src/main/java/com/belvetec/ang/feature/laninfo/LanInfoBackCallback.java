/*
 * Kotlin function object with two roles chosen by which: code 0 forwards a string to
 * LanInfoActivity.handleInput, and any other code handles a back press for the activity.
 */
package com.belvetec.ang.feature.laninfo;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LanInfoBackCallback implements Function1 {
    public final int which;
    public final LanInfoActivity activity;

    public LanInfoBackCallback(LanInfoActivity lanInfoActivity, int which) {
        this.which = which;
        this.activity = lanInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LanInfoActivity activity = this.activity;
        switch (this.which) {
            case 0:
                return LanInfoActivity.handleInput(activity, (String) obj);
            default:
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                // While activity.busy is set the back press is swallowed. Otherwise the passed
                // callback is switched off before re-dispatching, so the dispatcher reaches the
                // next handler instead of this one again, and then switched back on.
                if (!activity.busy) {
                    callback.setEnabled(false);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    callback.setEnabled(true);
                }
                return Unit.INSTANCE;
        }
    }
}
