/*
 * Builds AddMasqueConfigUseCase objects, each wrapping a MasqueGeneratorRepository pulled from the
 * provider given to create(). get() asks the provider for a repository and passes it to
 * newInstance, so each call yields a new use case. Whether the repository is shared depends on the
 * provider.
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
public final class AddMasqueConfigUseCase_Factory implements Factory<AddMasqueConfigUseCase> {
  private final Provider<MasqueGeneratorRepository> repositoryProvider;

  private AddMasqueConfigUseCase_Factory(Provider<MasqueGeneratorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddMasqueConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddMasqueConfigUseCase_Factory create(
      Provider<MasqueGeneratorRepository> repositoryProvider) {
    return new AddMasqueConfigUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers construct the use case directly, without a factory.
   */
  public static AddMasqueConfigUseCase newInstance(MasqueGeneratorRepository repository) {
    return new AddMasqueConfigUseCase(repository);
  }
}
