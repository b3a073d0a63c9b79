/*
 * Builds CheckNetworkAvailableUseCase instances around a NetworkStatusRepository supplied lazily
 * by a provider. create() wraps the provider, and get() resolves it and calls newInstance,
 * yielding a new use case per call. The class keeps no other state.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.NetworkStatusRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckNetworkAvailableUseCase_Factory implements Factory<CheckNetworkAvailableUseCase> {
  private final Provider<NetworkStatusRepository> repositoryProvider;

  private CheckNetworkAvailableUseCase_Factory(
      Provider<NetworkStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckNetworkAvailableUseCase get() {
    // The provider is resolved here on each call, so the use case receives whatever repository the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static CheckNetworkAvailableUseCase_Factory create(
      Provider<NetworkStatusRepository> repositoryProvider) {
    return new CheckNetworkAvailableUseCase_Factory(repositoryProvider);
  }

  public static CheckNetworkAvailableUseCase newInstance(NetworkStatusRepository repository) {
    return new CheckNetworkAvailableUseCase(repository);
  }
}
