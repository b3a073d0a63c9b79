/*
 * Produces ClearWarpConfigUseCase objects from a WarpConfigRepository provider. Each get() obtains
 * a repository from the provider and constructs a new use case via newInstance. The factory holds
 * only that provider.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.WarpConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClearWarpConfigUseCase_Factory implements Factory<ClearWarpConfigUseCase> {
  private final Provider<WarpConfigRepository> repositoryProvider;

  private ClearWarpConfigUseCase_Factory(Provider<WarpConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearWarpConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Each call allocates a separate factory wrapping the given provider; no factory instance is
   * shared.
   */
  public static ClearWarpConfigUseCase_Factory create(
      Provider<WarpConfigRepository> repositoryProvider) {
    return new ClearWarpConfigUseCase_Factory(repositoryProvider);
  }

  public static ClearWarpConfigUseCase newInstance(WarpConfigRepository repository) {
    return new ClearWarpConfigUseCase(repository);
  }
}
