/*
 * Builds ClearIpScannerStorageResultUseCase instances around an IpScanResultRepository. create()
 * wraps the given provider in a new factory, and get() resolves the provider and passes the
 * repository to newInstance. Each request gets a distinct use case.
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
public final class ClearIpScannerStorageResultUseCase_Factory implements Factory<ClearIpScannerStorageResultUseCase> {
  /**
   * Kept unresolved, so the repository is fetched on each get() call rather than when the factory
   * is made.
   */
  private final Provider<IpScanResultRepository> repositoryProvider;

  private ClearIpScannerStorageResultUseCase_Factory(
      Provider<IpScanResultRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearIpScannerStorageResultUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearIpScannerStorageResultUseCase_Factory create(
      Provider<IpScanResultRepository> repositoryProvider) {
    return new ClearIpScannerStorageResultUseCase_Factory(repositoryProvider);
  }

  public static ClearIpScannerStorageResultUseCase newInstance(IpScanResultRepository repository) {
    return new ClearIpScannerStorageResultUseCase(repository);
  }
}
