/*
 * Registers YoutubeConfigViewModel with the Hilt view model factory through two modules that share
 * the same lazy class key. One binds the class into the ViewModel map of the view model component.
 * The other puts its key into the key set held by the activity-retained component, which marks the
 * class as a Hilt view model. Both keys must name the same class, or the factory cannot match
 * them.
 */
package app.youtube;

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

/**
 * Written the way Hilt writes it for the other view models: the component names these two modules
 * and keys YoutubeConfigViewModel by its class name.
 */
@OriginatingElement(
    topLevelClass = YoutubeConfigViewModel.class
)
public final class YoutubeConfigViewModel_HiltModules {
  private YoutubeConfigViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The view model is built with dependencies from the view model component, then exposed under
    // its class key as a plain ViewModel.
    @Binds
    @IntoMap
    @LazyClassKey(YoutubeConfigViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YoutubeConfigViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // The true value only marks presence; the factory reads the key set to decide which classes to
    // build through this map.
    @Provides
    @IntoMap
    @LazyClassKey(YoutubeConfigViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
