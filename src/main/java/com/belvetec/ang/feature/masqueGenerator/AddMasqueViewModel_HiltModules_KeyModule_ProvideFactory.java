/*
 * Dagger factory for the key module's boolean marker. get and provide both delegate to
 * KeyModule.provide, and create returns one shared instance because the factory holds no state.
 */
package com.belvetec.ang.feature.masqueGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class AddMasqueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddMasqueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return AddMasqueViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddMasqueViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance lazily on the first create call, and class
   * initialization makes that thread-safe.
   */
  public static final class InstanceHolder {
    static final AddMasqueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddMasqueViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
