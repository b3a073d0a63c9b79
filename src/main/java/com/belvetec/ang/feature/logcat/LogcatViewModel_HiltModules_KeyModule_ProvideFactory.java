/*
 * Dagger factory for KeyModule's marker entry: get() and provide() both forward to
 * KeyModule.provide(), which always returns true, and get() boxes that value to Boolean.
 */
package com.belvetec.ang.feature.logcat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LogcatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LogcatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance created by the holder serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogcatViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LogcatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogcatViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
