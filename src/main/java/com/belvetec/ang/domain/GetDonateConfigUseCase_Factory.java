/*
 * Creates GetDonateConfigUseCase objects around a DonateConfigRepository. The provider captured in
 * create() is resolved on every get(), and the repository it returns is passed to newInstance.
 * Each request therefore yields a new use case.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.DonateConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDonateConfigUseCase_Factory implements Factory<GetDonateConfigUseCase> {
  /**
   * The only field; the factory adds no state beyond this provider.
   */
  private final Provider<DonateConfigRepository> repositoryProvider;

  private GetDonateConfigUseCase_Factory(Provider<DonateConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDonateConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetDonateConfigUseCase_Factory create(
      Provider<DonateConfigRepository> repositoryProvider) {
    return new GetDonateConfigUseCase_Factory(repositoryProvider);
  }

  public static GetDonateConfigUseCase newInstance(DonateConfigRepository repository) {
    return new GetDonateConfigUseCase(repository);
  }
}
