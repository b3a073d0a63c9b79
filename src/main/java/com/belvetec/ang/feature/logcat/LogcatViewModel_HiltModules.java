/*
 * Registers LogcatViewModel with Hilt's view model support through two modules. BindsModule puts
 * the view model into the class-keyed map that the view model component uses to build it.
 * KeyModule adds an entry under the same class key to the key set held at activity-retained scope,
 * which marks the class as one Hilt may create.
 */
package com.belvetec.ang.feature.logcat;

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
    topLevelClass = LogcatViewModel.class
)
public final class LogcatViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two nested modules.
   */
  private LogcatViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogcatViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogcatViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogcatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; what matters is that the key is present in the set.
      return true;
    }
  }
}
