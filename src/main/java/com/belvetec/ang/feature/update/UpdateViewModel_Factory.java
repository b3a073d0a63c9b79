/*
 * Dagger factory that builds UpdateViewModel from two use cases. create() stores one provider for
 * each, and every get() asks both providers and passes the results to newInstance, which calls the
 * view-model constructor.
 */
package com.belvetec.ang.feature.update;

import com.belvetec.ang.domain.CheckUpdateUseCase;
import com.belvetec.ang.domain.LoadUpdateStateUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<LoadUpdateStateUseCase> loadInitialStateProvider;

  private final Provider<CheckUpdateUseCase> checkForUpdateProvider;

  /**
   * Private, so the only way to get a factory is create().
   */
  private UpdateViewModel_Factory(
      Provider<LoadUpdateStateUseCase> loadInitialStateProvider,
      Provider<CheckUpdateUseCase> checkForUpdateProvider) {
    this.loadInitialStateProvider = loadInitialStateProvider;
    this.checkForUpdateProvider = checkForUpdateProvider;
  }

  @Override
  public UpdateViewModel get() {
    // The argument order must match the constructor: the load-state use case first, the
    // check-update use case second.
    return newInstance(loadInitialStateProvider.get(), checkForUpdateProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider<LoadUpdateStateUseCase> loadInitialStateProvider,
      Provider<CheckUpdateUseCase> checkForUpdateProvider) {
    return new UpdateViewModel_Factory(loadInitialStateProvider, checkForUpdateProvider);
  }

  /**
   * Static, so callers that already hold both use cases can build the view model without a
   * factory.
   */
  public static UpdateViewModel newInstance(LoadUpdateStateUseCase loadInitialState,
      CheckUpdateUseCase checkForUpdate) {
    return new UpdateViewModel(loadInitialState, checkForUpdate);
  }
}
