/*
 * Dagger factory for KeyModule's key-set entry. get and provide both forward to KeyModule.provide,
 * which always returns true. create returns one shared instance held in InstanceHolder, a nested
 * class whose static field is built on first access.
 */
package com.belvetec.ang.feature.terms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class TermsServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TermsServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TermsServiceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TermsServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsServiceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
