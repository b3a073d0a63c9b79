/*
 * Supplies GenerateWarpEndpointUseCase instances that need no arguments. The factory is a shared
 * object kept in InstanceHolder and returned by create(), while each get() still yields a new use
 * case via newInstance.
 */
package com.belvetec.ang.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenerateWarpEndpointUseCase_Factory implements Factory<GenerateWarpEndpointUseCase> {
  @Override
  public GenerateWarpEndpointUseCase get() {
    return newInstance();
  }

  public static GenerateWarpEndpointUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenerateWarpEndpointUseCase newInstance() {
    return new GenerateWarpEndpointUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, which the JVM performs once.
     */
    static final GenerateWarpEndpointUseCase_Factory INSTANCE = new GenerateWarpEndpointUseCase_Factory();

    private InstanceHolder() {}
  }
}
