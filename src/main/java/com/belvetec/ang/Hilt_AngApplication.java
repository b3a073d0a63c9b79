/*
 * Base Application that builds the singleton component on demand and injects the application's own
 * fields at the start of onCreate, before the rest of startup runs.
 */
package com.belvetec.ang;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AngApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs when the manager first needs the component; it hands this application to
   * ApplicationContextModule so the tree can supply the application Context.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAngApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_AngApplication.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * The flag is set before injecting, so repeat calls, even after a failed inject, do nothing; the
   * cast holds because SingletonC extends AngApplication_GeneratedInjector.
   */
  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AngApplication_GeneratedInjector) generatedComponent()).injectAngApplication(UnsafeCasts.<AngApplication>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so fields are ready for later startup code; an
    // override that skips super loses injection entirely.
    hiltInternalInject();
    super.onCreate();
  }
}
