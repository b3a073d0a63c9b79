/*
 * Supplies the activity's Hilt wiring: a component manager built once on first use, a single
 * injection when the activity's context becomes available, and saved-state handle holders set up
 * after the base onCreate and cleared after onDestroy. Injection goes through
 * generatedComponent(), which is cast to the activity's generated injector interface. The default
 * view model factory is wrapped so that Hilt view models can be created for this activity.
 */
package com.belvetec.ang.feature.warpSetting;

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

public abstract class Hilt_WarpSettingActivity extends BaseActivity implements GeneratedComponentManagerHolder {
   /**
    * Read without the lock on the fast path; volatile makes a manager written under the lock
    * visible to other threads.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject() so that the listener, or any extra call, injects the fields at most once.
    */
   private boolean injected = false;

   public Hilt_WarpSettingActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // Injection is moved from the constructor to the context-available callback.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_WarpSettingActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolders() {
      this.componentManager().initSavedStateHandleHolders();
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the second null test inside the lock stops two threads from both
      // creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((WarpSettingActivity_GeneratedInjector)this.generatedComponent()).injectWarpSettingActivity(UnsafeCasts.<WarpSettingActivity>unsafeCast(this));
      }

   }

   @CallSuper
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, so the holders are set up once the base activity has been
      // created.
      this.initSavedStateHandleHolders();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Clears the holders set up in onCreate; componentManager() returns the same cached instance
      // here.
      this.componentManager().clearSavedStateHandleHolders();
   }
}
