/*
 * Registers GithubConfigViewModel with Hilt's view-model machinery in two halves. One module binds
 * the view model into the ViewModel map inside the view-model component. The other adds its class
 * key to the key set in the activity-retained component. Hilt needs both halves to resolve this
 * view model by class.
 */
package com.belvetec.ang.feature.github;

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
    topLevelClass = GithubConfigViewModel.class
)
public final class GithubConfigViewModel_HiltModules {
  private GithubConfigViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(GithubConfigViewModel.class)
    public abstract ViewModel binds(GithubConfigViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(GithubConfigViewModel.class)
    public static boolean provide() {
      // The value true only marks presence. The key-set entry is what lets the Hilt factory
      // recognise this class as one it should build.
      return true;
    }
  }
}
