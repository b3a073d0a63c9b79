/*
 * Hands out BuildWarpConfigUriUseCase instances with no constructor arguments. The factory itself
 * is a single shared object returned by create(), yet every get() makes a new use case.
 */
package com.belvetec.ang.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuildWarpConfigUriUseCase_Factory implements Factory<BuildWarpConfigUriUseCase> {
  @Override
  public BuildWarpConfigUriUseCase get() {
    return newInstance();
  }

  public static BuildWarpConfigUriUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildWarpConfigUriUseCase newInstance() {
    return new BuildWarpConfigUriUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, once per class loader.
     */
    static final BuildWarpConfigUriUseCase_Factory INSTANCE = new BuildWarpConfigUriUseCase_Factory();

    private InstanceHolder() {}
  }
}
