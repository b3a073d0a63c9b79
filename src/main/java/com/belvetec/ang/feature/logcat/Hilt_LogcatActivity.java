/*
 * Wires Hilt dependency injection into the logcat activity. The constructor registers a
 * context-available listener, and that listener calls inject(), which gets the component from the
 * lazily built ActivityComponentManager, casts it to LogcatActivity_GeneratedInjector and injects
 * this instance. The same manager supplies the view model factory, and it also manages saved-state
 * holders, which onCreate sets up and onDestroy clears.
 */
package com.belvetec.ang.feature.logcat;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.belvetec.ang.feature.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LogcatActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on the first call to componentManager(). It is volatile so that the double-checked
     * lock in that method publishes a fully built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so that a repeated context-available callback does not inject twice. It is
     * set before the injector call.
     */
    private boolean injected = false;

    public Hilt_LogcatActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection happens as soon as the activity has a
        // context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolders() {
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: once the manager is set, the unlocked read skips the lock, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the platform default factory, so Hilt builds the view models it knows and passes
        // all others to superFactory.
        return DefaultViewModelFactories.getActivityFactory(Hilt_LogcatActivity.this, superFactory);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((LogcatActivity_GeneratedInjector) generatedComponent())
                    .injectLogcatActivity(UnsafeCasts.unsafeCast(Hilt_LogcatActivity.this));
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; onDestroy clears the same holders after super.onDestroy.
        initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }
}
