/*
 * Builds SaveIpScanResultUseCase objects around an IpScanResultRepository: create stores the
 * provider, and get pulls a repository and forwards it to newInstance.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaveIpScanResultUseCase_Factory implements Factory<SaveIpScanResultUseCase> {
  // Resolution is deferred to get, so building the factory triggers nothing in the provider.
  private final Provider<IpScanResultRepository> repositoryProvider;

  private SaveIpScanResultUseCase_Factory(Provider<IpScanResultRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveIpScanResultUseCase get() {
    // The provider is queried first, and its result is the constructor's only argument.
    return newInstance(repositoryProvider.get());
  }

  public static SaveIpScanResultUseCase_Factory create(
      Provider<IpScanResultRepository> repositoryProvider) {
    return new SaveIpScanResultUseCase_Factory(repositoryProvider);
  }

  // Bypasses the provider for callers that already have a repository.
  public static SaveIpScanResultUseCase newInstance(IpScanResultRepository repository) {
    return new SaveIpScanResultUseCase(repository);
  }
}
