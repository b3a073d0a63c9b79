/*
 * Dagger factory that builds AddMasqueViewModel from six use-case providers. create stores the
 * providers once. Each call to get resolves every provider and passes the results to newInstance,
 * which calls the view model constructor with a fixed argument order. Providers are resolved on
 * every call, so whether two view models share a use case depends on how each provider is scoped,
 * not on this class.
 */
package com.belvetec.ang.feature.masqueGenerator;

import com.belvetec.ang.domain.AddMasqueConfigUseCase;
import com.belvetec.ang.domain.BuildMasqueConfigUriUseCase;
import com.belvetec.ang.domain.CheckMasqueEndpointUseCase;
import com.belvetec.ang.domain.GenerateMasqueEndpointUseCase;
import com.belvetec.ang.domain.NewMasqueKeyUseCase;
import com.belvetec.ang.domain.ParseMasqueClipboardUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddMasqueViewModel_Factory implements Factory<AddMasqueViewModel> {
  /**
   * Providers are held rather than instances, so dependencies are only fetched when get is called.
   */
  private final Provider<ParseMasqueClipboardUseCase> parseMasqueClipboardProvider;

  private final Provider<NewMasqueKeyUseCase> newMasqueKeyProvider;

  private final Provider<GenerateMasqueEndpointUseCase> generateMasqueEndpointProvider;

  private final Provider<CheckMasqueEndpointUseCase> checkMasqueEndpointProvider;

  private final Provider<BuildMasqueConfigUriUseCase> buildMasqueConfigUriProvider;

  private final Provider<AddMasqueConfigUseCase> addMasqueConfigProvider;

  /**
   * Private, so instances come only from create.
   */
  private AddMasqueViewModel_Factory(Provider<ParseMasqueClipboardUseCase> parseMasqueClipboardProvider, Provider<NewMasqueKeyUseCase> newMasqueKeyProvider, Provider<GenerateMasqueEndpointUseCase> generateMasqueEndpointProvider, Provider<CheckMasqueEndpointUseCase> checkMasqueEndpointProvider, Provider<BuildMasqueConfigUriUseCase> buildMasqueConfigUriProvider, Provider<AddMasqueConfigUseCase> addMasqueConfigProvider) {
    this.parseMasqueClipboardProvider = parseMasqueClipboardProvider;
    this.newMasqueKeyProvider = newMasqueKeyProvider;
    this.generateMasqueEndpointProvider = generateMasqueEndpointProvider;
    this.checkMasqueEndpointProvider = checkMasqueEndpointProvider;
    this.buildMasqueConfigUriProvider = buildMasqueConfigUriProvider;
    this.addMasqueConfigProvider = addMasqueConfigProvider;
  }

  @java.lang.Override
  public AddMasqueViewModel get() {
    // Providers are resolved left to right in constructor-parameter order. If any provider throws,
    // the exception propagates and no view model is built.
    return newInstance(parseMasqueClipboardProvider.get(), newMasqueKeyProvider.get(), generateMasqueEndpointProvider.get(), checkMasqueEndpointProvider.get(), buildMasqueConfigUriProvider.get(), addMasqueConfigProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached here.
   */
  public static AddMasqueViewModel_Factory create(Provider<ParseMasqueClipboardUseCase> parseMasqueClipboardProvider, Provider<NewMasqueKeyUseCase> newMasqueKeyProvider, Provider<GenerateMasqueEndpointUseCase> generateMasqueEndpointProvider, Provider<CheckMasqueEndpointUseCase> checkMasqueEndpointProvider, Provider<BuildMasqueConfigUriUseCase> buildMasqueConfigUriProvider, Provider<AddMasqueConfigUseCase> addMasqueConfigProvider) {
    return new AddMasqueViewModel_Factory(parseMasqueClipboardProvider, newMasqueKeyProvider, generateMasqueEndpointProvider, checkMasqueEndpointProvider, buildMasqueConfigUriProvider, addMasqueConfigProvider);
  }

  /**
   * Builds the view model directly from ready instances. Arguments must follow the constructor's
   * order: clipboard parsing, key, endpoint generation, endpoint check, config URI building, then
   * config adding.
   */
  public static AddMasqueViewModel newInstance(ParseMasqueClipboardUseCase parseMasqueClipboard, NewMasqueKeyUseCase newMasqueKeyUseCase, GenerateMasqueEndpointUseCase generateMasqueEndpoint, CheckMasqueEndpointUseCase checkMasqueEndpoint, BuildMasqueConfigUriUseCase buildMasqueConfigUri, AddMasqueConfigUseCase addMasqueConfigUseCase) {
    return new AddMasqueViewModel(parseMasqueClipboard, newMasqueKeyUseCase, generateMasqueEndpoint, checkMasqueEndpoint, buildMasqueConfigUri, addMasqueConfigUseCase);
  }
}
