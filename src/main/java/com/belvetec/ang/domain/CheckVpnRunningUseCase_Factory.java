/*
 * Creates CheckVpnRunningUseCase instances, each built around a VpnStatusRepository taken from the
 * provider passed to create(). No instance is reused: every get() resolves the provider and calls
 * newInstance.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.VpnStatusRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckVpnRunningUseCase_Factory implements Factory<CheckVpnRunningUseCase> {
  private final Provider<VpnStatusRepository> repositoryProvider;

  private CheckVpnRunningUseCase_Factory(Provider<VpnStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckVpnRunningUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider. Nothing is resolved until get() is called, so creating the factory
   * never touches the repository.
   */
  public static CheckVpnRunningUseCase_Factory create(
      Provider<VpnStatusRepository> repositoryProvider) {
    return new CheckVpnRunningUseCase_Factory(repositoryProvider);
  }

  public static CheckVpnRunningUseCase newInstance(VpnStatusRepository repository) {
    return new CheckVpnRunningUseCase(repository);
  }
}
