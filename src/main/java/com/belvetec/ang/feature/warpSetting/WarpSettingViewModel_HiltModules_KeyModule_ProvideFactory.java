/*
 * Dagger factory for the KeyModule key-set entry; get() and provide() both return
 * KeyModule.provide(), which is true.
 */
package com.belvetec.ang.feature.warpSetting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class WarpSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WarpSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WarpSettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of the holder creates the single stateless INSTANCE the first time
   * create() is called.
   */
  public static final class InstanceHolder {
    static final WarpSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarpSettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
