/*
 * Dispatches a click to one of several handlers chosen by a label, casting the untyped target to
 * whatever type that handler needs.
 */
package com.belvetec.ang.feature.github;

import android.view.View;

import com.belvetec.ang.feature.notification.PushConfigActivity;

import io.github.g00fy2.quickie.QROverlayView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GithubConfigClickListener implements View.OnClickListener {
    public final Object target;
    public final int label;

    public GithubConfigClickListener(Object obj, int i) {
        this.label = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target's type must match the label. 0 needs a GithubConfigActivity, 1 a Function1, 2
        // a Function0, and 3 or any other value a PushConfigActivity; a mismatch makes the cast
        // throw ClassCastException.
        switch (this.label) {
            case 0:
                ((GithubConfigActivity) this.target).getViewModel().onFetchClicked();
                return;
            case 1:
                QROverlayView.c((Function1) this.target, view);
                return;
            case 2:
                QROverlayView.b((Function0) this.target, view);
                return;
            default:
                PushConfigActivity.onRejectClicked((PushConfigActivity) this.target, view);
                return;
        }
    }
}
