/*
 * Supplies CheckWarpEndpointUseCase objects built on a WarpGeneratorRepository. The repository
 * provider is fixed at create(), and each get() resolves it again and wraps the result in a new
 * use case. Reuse of the repository therefore depends on the provider alone.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.WarpGeneratorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckWarpEndpointUseCase_Factory implements Factory<CheckWarpEndpointUseCase> {
  private final Provider<WarpGeneratorRepository> repositoryProvider;

  private CheckWarpEndpointUseCase_Factory(
      Provider<WarpGeneratorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckWarpEndpointUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckWarpEndpointUseCase_Factory create(
      Provider<WarpGeneratorRepository> repositoryProvider) {
    return new CheckWarpEndpointUseCase_Factory(repositoryProvider);
  }

  /**
   * Plain constructor call, also reachable without a factory instance.
   */
  public static CheckWarpEndpointUseCase newInstance(WarpGeneratorRepository repository) {
    return new CheckWarpEndpointUseCase(repository);
  }
}
