/*
 * Supplies ScanIpsUseCase objects: create wraps an IpScannerRepository provider, and each get call
 * resolves it and builds the use case through newInstance.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.IpScannerRepository;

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
public final class ScanIpsUseCase_Factory implements Factory<ScanIpsUseCase> {
  // Held for the factory's lifetime and read on each get.
  private final Provider<IpScannerRepository> repositoryProvider;

  private ScanIpsUseCase_Factory(Provider<IpScannerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScanIpsUseCase get() {
    // If the provider throws, the exception leaves get and no use case is made.
    return newInstance(repositoryProvider.get());
  }

  // Allocates a new factory on each call rather than reusing one.
  public static ScanIpsUseCase_Factory create(Provider<IpScannerRepository> repositoryProvider) {
    return new ScanIpsUseCase_Factory(repositoryProvider);
  }

  public static ScanIpsUseCase newInstance(IpScannerRepository repository) {
    return new ScanIpsUseCase(repository);
  }
}
