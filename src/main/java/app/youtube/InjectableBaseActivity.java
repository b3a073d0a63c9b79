/*
 * Gives an activity Hilt-style dependency support through one lazily created
 * ActivityComponentManager. The manager supplies the generated component, starts and clears
 * saved-state holders around onCreate and onDestroy, and wraps the default ViewModel factory.
 * Injection is set up in the constructor through a listener that runs once a context exists.
 */
package app.youtube;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.proxy.ui.ActivityInjectionListener;

import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableBaseActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public InjectableBaseActivity() {
    super();
    // The cast means each concrete subclass must be a YoutubeConfigActivity, or construction
    // throws ClassCastException.
    addOnContextAvailableListener(new ActivityInjectionListener((YoutubeConfigActivity) this, 2));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent callers all get the same manager
    // and it is built once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the activity is fully created before the holders start.
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the holders that onCreate started.
    componentManager().clearSavedStateHandleHolders();
  }
}
