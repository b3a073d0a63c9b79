/*
 * Creates WarpSettingViewModel instances for Dagger from four use-case providers. create() stores
 * the providers. Each get() asks every provider for an instance and passes the four to
 * newInstance, which calls the view model constructor in the order load, clear, parse,
 * validate-and-save. newInstance can also be called directly with instances that are already
 * built.
 */
package com.belvetec.ang.feature.warpSetting;

import com.belvetec.ang.domain.ClearWarpConfigUseCase;
import com.belvetec.ang.domain.LoadWarpConfigUseCase;
import com.belvetec.ang.domain.ParseWarpClipboardUseCase;
import com.belvetec.ang.domain.ValidateAndSaveWarpConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarpSettingViewModel_Factory implements Factory<WarpSettingViewModel> {
  /**
   * The four providers are only read in get(); none is resolved when the factory is built.
   */
  private final Provider<LoadWarpConfigUseCase> loadWarpConfigProvider;

  private final Provider<ClearWarpConfigUseCase> clearWarpConfigProvider;

  private final Provider<ParseWarpClipboardUseCase> parseWarpClipboardProvider;

  private final Provider<ValidateAndSaveWarpConfigUseCase> validateAndSaveWarpConfigProvider;

  private WarpSettingViewModel_Factory(Provider<LoadWarpConfigUseCase> loadWarpConfigProvider,
      Provider<ClearWarpConfigUseCase> clearWarpConfigProvider,
      Provider<ParseWarpClipboardUseCase> parseWarpClipboardProvider,
      Provider<ValidateAndSaveWarpConfigUseCase> validateAndSaveWarpConfigProvider) {
    this.loadWarpConfigProvider = loadWarpConfigProvider;
    this.clearWarpConfigProvider = clearWarpConfigProvider;
    this.parseWarpClipboardProvider = parseWarpClipboardProvider;
    this.validateAndSaveWarpConfigProvider = validateAndSaveWarpConfigProvider;
  }

  @Override
  public WarpSettingViewModel get() {
    // Each call builds a new view model; whether the use cases are shared depends on how each
    // provider is scoped.
    return newInstance(loadWarpConfigProvider.get(), clearWarpConfigProvider.get(), parseWarpClipboardProvider.get(), validateAndSaveWarpConfigProvider.get());
  }

  public static WarpSettingViewModel_Factory create(
      Provider<LoadWarpConfigUseCase> loadWarpConfigProvider,
      Provider<ClearWarpConfigUseCase> clearWarpConfigProvider,
      Provider<ParseWarpClipboardUseCase> parseWarpClipboardProvider,
      Provider<ValidateAndSaveWarpConfigUseCase> validateAndSaveWarpConfigProvider) {
    // Returns a new factory on every call; unlike the key factory's holder, no instance is cached
    // here.
    return new WarpSettingViewModel_Factory(loadWarpConfigProvider, clearWarpConfigProvider, parseWarpClipboardProvider, validateAndSaveWarpConfigProvider);
  }

  public static WarpSettingViewModel newInstance(LoadWarpConfigUseCase loadWarpConfig,
      ClearWarpConfigUseCase clearWarpConfig, ParseWarpClipboardUseCase parseWarpClipboard,
      ValidateAndSaveWarpConfigUseCase validateAndSaveWarpConfig) {
    return new WarpSettingViewModel(loadWarpConfig, clearWarpConfig, parseWarpClipboard, validateAndSaveWarpConfig);
  }
}
