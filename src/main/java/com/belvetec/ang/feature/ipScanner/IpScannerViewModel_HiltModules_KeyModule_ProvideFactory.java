/*
 * Dagger factory for the key-set entry, whose get delegates to KeyModule.provide and so always
 * yields true.
 */
package com.belvetec.ang.feature.ipScanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class IpScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance kept in a nested holder class, which the JVM initialises on first
   * access without explicit locking. The factory holds no state, so one instance serves every
   * caller.
   */
  public static IpScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IpScannerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final IpScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IpScannerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
