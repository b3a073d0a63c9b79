/*
 * Supplies the key-set marker as a Dagger factory. It delegates to the module's static provide, so
 * the boxed get path and the static path return the same value.
 */
package com.belvetec.ang.feature.donate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DonateConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DonateConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DonateConfigViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the single shared, stateless instance until create is first called.
   * Class initialisation makes that creation thread-safe.
   */
  public static final class InstanceHolder {
    static final DonateConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DonateConfigViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
