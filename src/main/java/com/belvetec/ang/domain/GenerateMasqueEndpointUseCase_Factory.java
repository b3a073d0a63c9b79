/*
 * Produces GenerateMasqueEndpointUseCase objects, which take no dependencies. Every create() call
 * returns one lazily created factory instance, and get() builds a new use case each time.
 */
package com.belvetec.ang.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenerateMasqueEndpointUseCase_Factory implements Factory<GenerateMasqueEndpointUseCase> {
  @Override
  public GenerateMasqueEndpointUseCase get() {
    return newInstance();
  }

  public static GenerateMasqueEndpointUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenerateMasqueEndpointUseCase newInstance() {
    return new GenerateMasqueEndpointUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Class initialisation of InstanceHolder creates this exactly once, on the first create()
     * call.
     */
    static final GenerateMasqueEndpointUseCase_Factory INSTANCE = new GenerateMasqueEndpointUseCase_Factory();

    private InstanceHolder() {}
  }
}
