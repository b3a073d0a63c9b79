/*
 * Performs field injection for three activity types from one OnContextAvailableListener, with kind
 * choosing the activity class, its base class and the generated entry point interface used.
 * InjectableBaseActivity registers kind 0 in its constructor, so injection happens when that
 * activity first receives a context. The injected flag on the base instance keeps a repeated
 * callback from injecting a second time.
 */
package app.proxy.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.feature.proxy.TelegramProxyActivity;
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity;
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity;

import dagger.hilt.internal.UnsafeCasts;

import app.youtube.YoutubeConfigEntryPoint;
import ui.warp.GeneratedActivityBindings;
import ui.warp.WarpBaseActivity;

public final class ActivityInjectionListener implements OnContextAvailableListener {
    /**
     * Must match the runtime class of activity: 0 for TelegramProxyActivity, 1 for AddWarpActivity
     * and anything else for YoutubeConfigActivity; a mismatch throws ClassCastException at the
     * first cast in onContextAvailable.
     */
    public final int kind;
    public final BaseActivity activity;

    public ActivityInjectionListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    // Injects the activity's Hilt component once, as soon as a context is available.
    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                InjectableBaseActivity injectableBaseActivity = (TelegramProxyActivity) this.activity;
                // The flag is set before the inject call, so any later callback on the same
                // instance returns at once.
                if (!injectableBaseActivity.injected) {
                    injectableBaseActivity.injected = true;
                    ((TelegramProxyEntryPoint) injectableBaseActivity.generatedComponent()).injectTelegramProxyActivity((TelegramProxyActivity) UnsafeCasts.unsafeCast(injectableBaseActivity));
                    return;
                }
                return;
            case 1:
                WarpBaseActivity warpBaseActivity = (AddWarpActivity) this.activity;
                if (!warpBaseActivity.injected) {
                    warpBaseActivity.injected = true;
                    ((GeneratedActivityBindings) warpBaseActivity.generatedComponent()).injectAddWarpActivity((AddWarpActivity) UnsafeCasts.unsafeCast(warpBaseActivity));
                    return;
                }
                return;
            default:
                app.youtube.InjectableBaseActivity youtubeBaseActivity = (YoutubeConfigActivity) this.activity;
                if (!youtubeBaseActivity.injected) {
                    youtubeBaseActivity.injected = true;
                    ((YoutubeConfigEntryPoint) youtubeBaseActivity.generatedComponent()).injectYoutubeConfigActivity((YoutubeConfigActivity) UnsafeCasts.unsafeCast(youtubeBaseActivity));
                    return;
                }
                return;
        }
    }
}
