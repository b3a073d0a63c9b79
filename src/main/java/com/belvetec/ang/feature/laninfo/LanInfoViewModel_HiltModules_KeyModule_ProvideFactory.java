/*
 * Dagger factory for the KeyModule boolean. create hands out one shared instance held in
 * InstanceHolder. Both get and the static provide delegate to KeyModule.provide, so every call
 * yields true.
 */
package com.belvetec.ang.feature.laninfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LanInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LanInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LanInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating the shared instance until create first touches it, through
   * the JVM's lazy class initialization.
   */
  public static final class InstanceHolder {
    static final LanInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
