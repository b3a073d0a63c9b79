/*
 * Registers AddMasqueViewModel with Hilt's view model support in two parts. A key module in the
 * activity-retained component marks the class as a Hilt view model. A binds module in the view
 * model component maps the class key to the instance itself.
 */
package com.belvetec.ang.feature.masqueGenerator;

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

@OriginatingElement(topLevelClass = AddMasqueViewModel.class)
public final class AddMasqueViewModel_HiltModules {
  private AddMasqueViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddMasqueViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true is only a marker; the map key carries the information.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(AddMasqueViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddMasqueViewModel vm);

    private BindsModule() {
    }
  }
}
