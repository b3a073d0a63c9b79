/*
 * Builds DonateConfigViewModel instances for Dagger. Each get call pulls a GetDonateConfigUseCase
 * from the provider. create wraps a provider into a factory, and newInstance is the plain
 * constructor call that get also goes through.
 */
package com.belvetec.ang.feature.donate;

import com.belvetec.ang.domain.GetDonateConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DonateConfigViewModel_Factory implements Factory<DonateConfigViewModel> {
  private final Provider<GetDonateConfigUseCase> getDonateConfigProvider;

  private DonateConfigViewModel_Factory(Provider<GetDonateConfigUseCase> getDonateConfigProvider) {
    this.getDonateConfigProvider = getDonateConfigProvider;
  }

  @Override
  public DonateConfigViewModel get() {
    // The use case is fetched at call time, so the provider's own scoping decides whether separate
    // view models share one use-case instance.
    return newInstance(getDonateConfigProvider.get());
  }

  public static DonateConfigViewModel_Factory create(
      Provider<GetDonateConfigUseCase> getDonateConfigProvider) {
    return new DonateConfigViewModel_Factory(getDonateConfigProvider);
  }

  public static DonateConfigViewModel newInstance(GetDonateConfigUseCase getDonateConfigUseCase) {
    return new DonateConfigViewModel(getDonateConfigUseCase);
  }
}
