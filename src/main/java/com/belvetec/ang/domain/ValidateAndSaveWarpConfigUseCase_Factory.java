/*
 * Builds ValidateAndSaveWarpConfigUseCase objects from a WarpConfigRepository provider, the same
 * repository type LoadWarpConfigUseCase_Factory takes: get resolves the provider, and newInstance
 * constructs the use case.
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
public final class ValidateAndSaveWarpConfigUseCase_Factory implements Factory<ValidateAndSaveWarpConfigUseCase> {
  // Set by the private constructor and never reassigned.
  private final Provider<WarpConfigRepository> repositoryProvider;

  private ValidateAndSaveWarpConfigUseCase_Factory(
      Provider<WarpConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidateAndSaveWarpConfigUseCase get() {
    // Returns a new use case on each call, built with whatever repository the provider gives.
    return newInstance(repositoryProvider.get());
  }

  public static ValidateAndSaveWarpConfigUseCase_Factory create(
      Provider<WarpConfigRepository> repositoryProvider) {
    // Each call wraps the given provider in its own factory.
    return new ValidateAndSaveWarpConfigUseCase_Factory(repositoryProvider);
  }

  public static ValidateAndSaveWarpConfigUseCase newInstance(WarpConfigRepository repository) {
    return new ValidateAndSaveWarpConfigUseCase(repository);
  }
}
