/*
 * Builds FetchTunnelConfigUseCase instances from a TunnelConfigRepository provider. create() is
 * the only entry point because the constructor is private. Each get() resolves the provider and
 * returns a new use case built by newInstance.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.TunnelConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchTunnelConfigUseCase_Factory implements Factory<FetchTunnelConfigUseCase> {
  private final Provider<TunnelConfigRepository> repositoryProvider;

  private FetchTunnelConfigUseCase_Factory(Provider<TunnelConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchTunnelConfigUseCase get() {
    // No result is cached, so two get() calls give two distinct use case objects.
    return newInstance(repositoryProvider.get());
  }

  public static FetchTunnelConfigUseCase_Factory create(
      Provider<TunnelConfigRepository> repositoryProvider) {
    return new FetchTunnelConfigUseCase_Factory(repositoryProvider);
  }

  public static FetchTunnelConfigUseCase newInstance(TunnelConfigRepository repository) {
    return new FetchTunnelConfigUseCase(repository);
  }
}
