/*
 * Creates NewWarpKeyUseCase objects from a WarpGeneratorRepository provider: get resolves the
 * provider and delegates to newInstance, the one place in this factory that calls the constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewWarpKeyUseCase_Factory implements Factory<NewWarpKeyUseCase> {
  // Read only inside get, once per call.
  private final Provider<WarpGeneratorRepository> repositoryProvider;

  private NewWarpKeyUseCase_Factory(Provider<WarpGeneratorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewWarpKeyUseCase get() {
    // The repository is fetched before construction, so if the provider throws, get ends with no
    // use case built.
    return newInstance(repositoryProvider.get());
  }

  // Returns a fresh factory on every call, unlike the shared no-argument factories.
  public static NewWarpKeyUseCase_Factory create(
      Provider<WarpGeneratorRepository> repositoryProvider) {
    return new NewWarpKeyUseCase_Factory(repositoryProvider);
  }

  public static NewWarpKeyUseCase newInstance(WarpGeneratorRepository repository) {
    return new NewWarpKeyUseCase(repository);
  }
}
