/*
 * Supplies FetchAndStoreConfigUseCase instances backed by a GithubConfigRepository. The provider
 * passed to create() is stored as is and resolved on every get(). The repository it returns is
 * handed to newInstance, so each request gets its own use case.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.GithubConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAndStoreConfigUseCase_Factory implements Factory<FetchAndStoreConfigUseCase> {
  private final Provider<GithubConfigRepository> repositoryProvider;

  private FetchAndStoreConfigUseCase_Factory(
      Provider<GithubConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchAndStoreConfigUseCase get() {
    // If the provider returns one shared repository, every use case built here shares it.
    return newInstance(repositoryProvider.get());
  }

  public static FetchAndStoreConfigUseCase_Factory create(
      Provider<GithubConfigRepository> repositoryProvider) {
    return new FetchAndStoreConfigUseCase_Factory(repositoryProvider);
  }

  public static FetchAndStoreConfigUseCase newInstance(GithubConfigRepository repository) {
    return new FetchAndStoreConfigUseCase(repository);
  }
}
