/*
 * Creates AddWarpConfigUseCase instances on demand from a WarpGeneratorRepository provider fixed
 * at create() time. Every get() reads the provider again and builds a fresh use case, leaving
 * repository reuse to the provider.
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
public final class AddWarpConfigUseCase_Factory implements Factory<AddWarpConfigUseCase> {
  private final Provider<WarpGeneratorRepository> repositoryProvider;

  private AddWarpConfigUseCase_Factory(Provider<WarpGeneratorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddWarpConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory. It stores the
   * provider without calling it.
   */
  public static AddWarpConfigUseCase_Factory create(
      Provider<WarpGeneratorRepository> repositoryProvider) {
    return new AddWarpConfigUseCase_Factory(repositoryProvider);
  }

  public static AddWarpConfigUseCase newInstance(WarpGeneratorRepository repository) {
    return new AddWarpConfigUseCase(repository);
  }
}
