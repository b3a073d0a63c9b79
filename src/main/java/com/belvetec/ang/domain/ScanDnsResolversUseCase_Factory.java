/*
 * Creates ScanDnsResolversUseCase objects for injection: a DnsScannerRepository provider, captured
 * by create, is queried in get, and its result is passed to newInstance.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.DnsScannerRepository;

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
public final class ScanDnsResolversUseCase_Factory implements Factory<ScanDnsResolversUseCase> {
  private final Provider<DnsScannerRepository> repositoryProvider;

  // Private, so create is the only route to an instance.
  private ScanDnsResolversUseCase_Factory(Provider<DnsScannerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScanDnsResolversUseCase get() {
    // Nothing is cached, so each call yields a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static ScanDnsResolversUseCase_Factory create(
      Provider<DnsScannerRepository> repositoryProvider) {
    return new ScanDnsResolversUseCase_Factory(repositoryProvider);
  }

  // The only call to the use case constructor within this factory.
  public static ScanDnsResolversUseCase newInstance(DnsScannerRepository repository) {
    return new ScanDnsResolversUseCase(repository);
  }
}
