/*
 * Dagger factory that builds TunnelConfigViewModel. create() wraps a provider of
 * FetchTunnelConfigUseCase, and each get() asks that provider for a use case and hands it to
 * newInstance, which calls the view-model constructor.
 */
package com.belvetec.ang.feature.tunnel;

import com.belvetec.ang.domain.FetchTunnelConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TunnelConfigViewModel_Factory implements Factory<TunnelConfigViewModel> {
  private final Provider<FetchTunnelConfigUseCase> fetchTunnelConfigProvider;

  /**
   * Private, so instances come only from create().
   */
  private TunnelConfigViewModel_Factory(
      Provider<FetchTunnelConfigUseCase> fetchTunnelConfigProvider) {
    this.fetchTunnelConfigProvider = fetchTunnelConfigProvider;
  }

  @Override
  public TunnelConfigViewModel get() {
    return newInstance(fetchTunnelConfigProvider.get());
  }

  public static TunnelConfigViewModel_Factory create(
      Provider<FetchTunnelConfigUseCase> fetchTunnelConfigProvider) {
    return new TunnelConfigViewModel_Factory(fetchTunnelConfigProvider);
  }

  /**
   * Static, so generated code that already holds a use case can build the view model without a
   * factory instance.
   */
  public static TunnelConfigViewModel newInstance(FetchTunnelConfigUseCase fetchTunnelConfig) {
    return new TunnelConfigViewModel(fetchTunnelConfig);
  }
}
