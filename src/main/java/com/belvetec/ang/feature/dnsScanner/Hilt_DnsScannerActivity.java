/*
 * Gives DnsScannerActivity its Hilt wiring as an abstract base activity. The constructor registers
 * a listener, so inject runs when the activity's context becomes available. A component manager is
 * created lazily once and then shared by injection, generatedComponent, and the saved-state holder
 * calls in onCreate and onDestroy. The view-model factory is wrapped so Hilt-bound view models can
 * be created for this activity.
 */
package com.belvetec.ang.feature.dnsScanner;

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

public abstract class Hilt_DnsScannerActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the double-checked creation in componentManager makes a fully built manager
     * visible to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * A dedicated lock used only for creating the manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Makes sure field injection runs at most once per activity instance.
     */
    private boolean injected = false;

    public Hilt_DnsScannerActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so the listener is already in place before the activity
        // receives its context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips locking once the manager exists; the second check, under the lock,
        // keeps two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Public and not final, so a subclass can return a different manager. In this class it is
     * called only inside the locked block of componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initSavedStateHandleHolders() {
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt view models such as DnsScannerViewModel can be
        // created through this activity's ViewModelProvider.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injector call, so a second call on the same instance does
        // nothing.
        if (!injected) {
            injected = true;
            ((DnsScannerActivity_GeneratedInjector)generatedComponent()).injectDnsScannerActivity(UnsafeCasts.<DnsScannerActivity>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; onDestroy clears what is set up here.
        initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // componentManager returns the same instance that onCreate used, so the holders cleared
        // here are the ones set up there.
        componentManager().clearSavedStateHandleHolders();
    }
}
