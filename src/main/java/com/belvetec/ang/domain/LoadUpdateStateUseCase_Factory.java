/*
 * Produces LoadUpdateStateUseCase objects from an UpdateRepository provider. get() resolves the
 * provider and constructs a fresh use case through newInstance each time. The private constructor
 * leaves create() as the only way to make the factory.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.UpdateRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadUpdateStateUseCase_Factory implements Factory<LoadUpdateStateUseCase> {
  private final Provider<UpdateRepository> repositoryProvider;

  private LoadUpdateStateUseCase_Factory(Provider<UpdateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadUpdateStateUseCase get() {
    // Because the provider is resolved inside get(), it is not touched until a use case is
    // requested.
    return newInstance(repositoryProvider.get());
  }

  public static LoadUpdateStateUseCase_Factory create(
      Provider<UpdateRepository> repositoryProvider) {
    return new LoadUpdateStateUseCase_Factory(repositoryProvider);
  }

  public static LoadUpdateStateUseCase newInstance(UpdateRepository repository) {
    return new LoadUpdateStateUseCase(repository);
  }
}
