/*
 * Routes a click on the about screen to one of three static handlers on AboutActivity, chosen by
 * the kind fixed at construction. Kinds 0 and 1 have their own cases, and every other value falls
 * to the terms handler.
 */
package app.about.listeners;

import android.view.View;

import com.belvetec.ang.feature.about.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutActivity.onGithubClick$lambda$2(this.activity, view);
                return;
            case 1:
                AboutActivity.onPrivacyClick$lambda$3(this.activity, view);
                return;
            default:
                AboutActivity.onTermsClick$lambda$1(this.activity, view);
                return;
        }
    }
}
