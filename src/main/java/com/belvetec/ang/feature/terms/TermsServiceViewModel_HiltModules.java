/*
 * Two Dagger modules that register TermsServiceViewModel with Hilt's view model lookup.
 * BindsModule, in the view model component, puts the view model into the HiltViewModelMap under
 * its class key, so the factory can build it. KeyModule, in the activity-retained component, adds
 * the same class key to the key set with the value true, which marks the class as a Hilt view
 * model.
 */
package com.belvetec.ang.feature.terms;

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
    topLevelClass = TermsServiceViewModel.class
)
public final class TermsServiceViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private TermsServiceViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(TermsServiceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TermsServiceViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TermsServiceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
