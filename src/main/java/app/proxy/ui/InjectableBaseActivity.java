/*
 * Base for TelegramProxyActivity that connects it to Hilt. It owns the activity component manager,
 * exposes the generated component, supplies Hilt's view model factory and ties the saved state
 * handle holders to onCreate and onDestroy. The constructor registers ActivityInjectionListener
 * with kind 0, which casts this to TelegramProxyActivity, so constructing any other subclass
 * throws ClassCastException.
 */
package app.proxy.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.feature.proxy.TelegramProxyActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread seeing a non-null value at the unsynchronized first check also
     * sees a fully constructed manager.
     */
    public volatile ActivityComponentManager manager;
    public final Object lock = new Object();
    /**
     * Read and set by ActivityInjectionListener so that injection runs once per instance.
     */
    public boolean injected = false;

    public InjectableBaseActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener((TelegramProxyActivity) this, 0));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holders are set up after super.onCreate and cleared after super.onDestroy,
        // bracketing the activity's lifetime.
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }
}
