/*
 * Registers PrivacyPolicyViewModel with Hilt's view model lookup in two halves. KeyModule adds its
 * class key to the key set in the activity-retained component, and BindsModule maps that same key
 * to the view model instance in the view model component.
 */
package com.belvetec.ang.feature.privacy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
   topLevelClass = PrivacyPolicyViewModel.class
)
public final class PrivacyPolicyViewModel_HiltModules {
   /**
    * Private so that this holder class is never instantiated.
    */
   private PrivacyPolicyViewModel_HiltModules() {
   }

   @dagger.Module
   @InstallIn({ActivityRetainedComponent.class})
   public static final class KeyModule {
      @Provides
      @IntoMap
      @HiltViewModelMap.KeySet
      @LazyClassKey(PrivacyPolicyViewModel.class)
      public static boolean provide() {
         // The value is only a marker; lookups go by the class key, not by this boolean.
         return true;
      }

      private KeyModule() {
      }
   }

   @dagger.Module
   @InstallIn({ViewModelComponent.class})
   public abstract static class BindsModule {
      @Binds
      @IntoMap
      @HiltViewModelMap
      @LazyClassKey(PrivacyPolicyViewModel.class)
      public abstract ViewModel binds(PrivacyPolicyViewModel viewModel);

      private BindsModule() {
      }
   }
}
