/*
 * Builds LoadWarpConfigUseCase objects for dependency injection: create wraps a
 * WarpConfigRepository provider, get asks that provider for a repository on each call and passes
 * it to newInstance, and newInstance calls the constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadWarpConfigUseCase_Factory implements Factory<LoadWarpConfigUseCase> {
  // Kept unresolved until get runs, so building the factory requests no repository.
  private final Provider<WarpConfigRepository> repositoryProvider;

  private LoadWarpConfigUseCase_Factory(Provider<WarpConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadWarpConfigUseCase get() {
    // Each call returns a new use case, and whether the repository is shared between calls depends
    // on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static LoadWarpConfigUseCase_Factory create(
      Provider<WarpConfigRepository> repositoryProvider) {
    return new LoadWarpConfigUseCase_Factory(repositoryProvider);
  }

  public static LoadWarpConfigUseCase newInstance(WarpConfigRepository repository) {
    return new LoadWarpConfigUseCase(repository);
  }
}
