/*
 * Hooks PrivacyPolicyActivity into Hilt. A context-available listener set in the constructor calls
 * inject(), which takes the activity component from a lazily built ActivityComponentManager and
 * passes the concrete activity to PrivacyPolicyActivity_GeneratedInjector. The same manager serves
 * generatedComponent() and the saved-state handle holders, which onCreate sets up and onDestroy
 * clears.
 */
package com.belvetec.ang.feature.privacy;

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

public abstract class Hilt_PrivacyPolicyActivity extends BaseActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that the unlocked first check in componentManager() sees a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public Hilt_PrivacyPolicyActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // Injection waits for this callback, which ComponentActivity fires during its onCreate, so
      // fields are set before any subclass code that follows super.onCreate.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_PrivacyPolicyActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolders() {
      this.componentManager().initSavedStateHandleHolders();
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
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

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models known to Hilt are injected, and all others fall back to the default factory
      // passed in here.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so later calls do nothing, even if this call throws.
         this.injected = true;
         ((PrivacyPolicyActivity_GeneratedInjector)this.generatedComponent()).injectPrivacyPolicyActivity((PrivacyPolicyActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   /**
    * Overrides must call super, or the saved-state holders are never initialized.
    */
   @CallSuper
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initSavedStateHandleHolders();
   }

   public void onDestroy() {
      super.onDestroy();
      this.componentManager().clearSavedStateHandleHolders();
   }
}
