/*
 * Two Dagger modules register IpScannerViewModel with Hilt's view model lookup. KeyModule, in the
 * activity-retained component, adds the class to the key set. BindsModule, in the view model
 * component, maps the same class key to the instance. Both use a lazy class key, so the entry is
 * keyed by class name.
 */
package com.belvetec.ang.feature.ipScanner;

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
    topLevelClass = IpScannerViewModel.class
)
public final class IpScannerViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for the two nested modules only.
   */
  private IpScannerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IpScannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IpScannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IpScannerViewModel viewModel);
  }
}
