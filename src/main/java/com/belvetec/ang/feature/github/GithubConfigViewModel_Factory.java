/*
 * Builds GithubConfigViewModel instances for Dagger. Each get call pulls a
 * FetchAndStoreConfigUseCase from the provider. create wraps a provider into a factory, and
 * newInstance is the plain constructor call that get also goes through.
 */
package com.belvetec.ang.feature.github;

import com.belvetec.ang.domain.FetchAndStoreConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GithubConfigViewModel_Factory implements Factory<GithubConfigViewModel> {
  private final Provider<FetchAndStoreConfigUseCase> fetchAndStoreConfigProvider;

  private GithubConfigViewModel_Factory(
      Provider<FetchAndStoreConfigUseCase> fetchAndStoreConfigProvider) {
    this.fetchAndStoreConfigProvider = fetchAndStoreConfigProvider;
  }

  @Override
  public GithubConfigViewModel get() {
    // The use case is resolved when get runs, not when the factory is created, so the provider's
    // scoping decides whether separate view models share one instance.
    return newInstance(fetchAndStoreConfigProvider.get());
  }

  public static GithubConfigViewModel_Factory create(
      Provider<FetchAndStoreConfigUseCase> fetchAndStoreConfigProvider) {
    return new GithubConfigViewModel_Factory(fetchAndStoreConfigProvider);
  }

  public static GithubConfigViewModel newInstance(
      FetchAndStoreConfigUseCase fetchAndStoreConfigUseCase) {
    return new GithubConfigViewModel(fetchAndStoreConfigUseCase);
  }
}
