/*
 * Registers WarpSettingViewModel with Hilt's view model support through two modules. KeyModule,
 * installed in the activity-retained component, adds the class to the key set that marks it as a
 * Hilt view model. BindsModule, installed in the view model component, binds the concrete view
 * model into the map of ViewModel bindings under the same lazy class key.
 */
package com.belvetec.ang.feature.warpSetting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = WarpSettingViewModel.class
)
public final class WarpSettingViewModel_HiltModules {
  private WarpSettingViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WarpSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself is fixed; only the entry's presence in the key set counts.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WarpSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WarpSettingViewModel vm);
  }
}
