/*
 * Builds LoadIpScanResultUseCase instances, each around an IpScanResultRepository taken from the
 * provider handed to create(). get() asks the provider again on every call and wraps the result
 * via newInstance, so no use case is reused.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.IpScanResultRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadIpScanResultUseCase_Factory implements Factory<LoadIpScanResultUseCase> {
  private final Provider<IpScanResultRepository> repositoryProvider;

  private LoadIpScanResultUseCase_Factory(Provider<IpScanResultRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadIpScanResultUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LoadIpScanResultUseCase_Factory create(
      Provider<IpScanResultRepository> repositoryProvider) {
    return new LoadIpScanResultUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already have a repository.
   */
  public static LoadIpScanResultUseCase newInstance(IpScanResultRepository repository) {
    return new LoadIpScanResultUseCase(repository);
  }
}
