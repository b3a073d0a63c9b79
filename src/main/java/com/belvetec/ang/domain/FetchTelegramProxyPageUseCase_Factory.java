/*
 * Creates FetchTelegramProxyPageUseCase objects, each wrapping a TelegramProxyRepository obtained
 * from the provider supplied to create(). get() resolves that provider anew and constructs a fresh
 * use case through newInstance. The factory holds no state beyond the provider.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.TelegramProxyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchTelegramProxyPageUseCase_Factory implements Factory<FetchTelegramProxyPageUseCase> {
  private final Provider<TelegramProxyRepository> repositoryProvider;

  private FetchTelegramProxyPageUseCase_Factory(
      Provider<TelegramProxyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchTelegramProxyPageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchTelegramProxyPageUseCase_Factory create(
      Provider<TelegramProxyRepository> repositoryProvider) {
    return new FetchTelegramProxyPageUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already has, bypassing the provider.
   * get() routes through here as well.
   */
  public static FetchTelegramProxyPageUseCase newInstance(TelegramProxyRepository repository) {
    return new FetchTelegramProxyPageUseCase(repository);
  }
}
