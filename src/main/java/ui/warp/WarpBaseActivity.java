/*
 * Gives AddWarpActivity its Hilt activity component, which componentManager() creates lazily and
 * shares. The same manager sets up saved-state handle holders on create and clears them on
 * destroy. It also backs a view-model factory that can supply Hilt view models. Injection is
 * hooked in at construction so it runs once a context is available.
 */
package ui.warp;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.proxy.ui.ActivityInjectionListener;

import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for AddWarpActivity, as app.proxy.ui.InjectableBaseActivity is for TelegramProxyActivity:
 * its members are injected from the context-available callback (kind 1) registered in the constructor.
 */
public abstract class WarpBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager manager;
    public final Object lock = new Object();
    public boolean injected = false;

    public WarpBaseActivity() {
        // The cast means only AddWarpActivity may extend this class; any other subclass fails here
        // with a ClassCastException at construction.
        addOnContextAvailableListener(new ActivityInjectionListener((AddWarpActivity) this, 1));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked again inside the lock so that concurrent callers build a single manager;
        // volatile makes the published instance visible to other threads.
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    manager = new ActivityComponentManager(this);
                }
            }
        }
        return manager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models come from the component and any other view
        // model falls back to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }
}
