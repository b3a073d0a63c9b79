/*
 * Dagger factory for the key-set marker of TunnelConfigViewModel. It holds no state, so create()
 * returns one shared instance, and get() boxes the value of KeyModule.provide().
 */
package com.belvetec.ang.feature.tunnel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TunnelConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TunnelConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TunnelConfigViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, when the JVM initializes this
   * class.
   */
  public static final class InstanceHolder {
    static final TunnelConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TunnelConfigViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
