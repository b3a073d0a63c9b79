/*
 * Supplies CheckMasqueEndpointUseCase objects backed by a MasqueGeneratorRepository. The provider
 * captured by create() is queried on each get(), and the result goes through newInstance, so
 * callers receive a distinct use case per request.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.MasqueGeneratorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckMasqueEndpointUseCase_Factory implements Factory<CheckMasqueEndpointUseCase> {
  /**
   * Held rather than resolved, so the repository is not obtained until get() runs.
   */
  private final Provider<MasqueGeneratorRepository> repositoryProvider;

  private CheckMasqueEndpointUseCase_Factory(
      Provider<MasqueGeneratorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckMasqueEndpointUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckMasqueEndpointUseCase_Factory create(
      Provider<MasqueGeneratorRepository> repositoryProvider) {
    return new CheckMasqueEndpointUseCase_Factory(repositoryProvider);
  }

  public static CheckMasqueEndpointUseCase newInstance(MasqueGeneratorRepository repository) {
    return new CheckMasqueEndpointUseCase(repository);
  }
}
