/*
 * Produces BuildMasqueConfigUriUseCase objects, which need no dependencies. create() always
 * returns one shared factory, while get() still constructs a new use case per call.
 */
package com.belvetec.ang.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuildMasqueConfigUriUseCase_Factory implements Factory<BuildMasqueConfigUriUseCase> {
  @Override
  public BuildMasqueConfigUriUseCase get() {
    return newInstance();
  }

  public static BuildMasqueConfigUriUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildMasqueConfigUriUseCase newInstance() {
    return new BuildMasqueConfigUriUseCase();
  }

  public static final class InstanceHolder {
    /**
     * The holder class defers creating the shared factory until create() first reads it, and JVM
     * class initialisation makes that creation happen once.
     */
    static final BuildMasqueConfigUriUseCase_Factory INSTANCE = new BuildMasqueConfigUriUseCase_Factory();

    private InstanceHolder() {}
  }
}
