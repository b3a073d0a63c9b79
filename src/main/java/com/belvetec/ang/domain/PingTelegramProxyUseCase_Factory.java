/*
 * Produces PingTelegramProxyUseCase objects for injection by pairing a TelegramProxyRepository
 * provider, stored by create, with newInstance, which get calls after taking a repository from the
 * provider.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PingTelegramProxyUseCase_Factory implements Factory<PingTelegramProxyUseCase> {
  // The parse-link and real-delay factories take the same provider type, and each factory keeps
  // its own reference.
  private final Provider<TelegramProxyRepository> repositoryProvider;

  private PingTelegramProxyUseCase_Factory(Provider<TelegramProxyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PingTelegramProxyUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PingTelegramProxyUseCase_Factory create(
      Provider<TelegramProxyRepository> repositoryProvider) {
    return new PingTelegramProxyUseCase_Factory(repositoryProvider);
  }

  // Direct construction path, used by get and usable by callers that already hold a repository.
  public static PingTelegramProxyUseCase newInstance(TelegramProxyRepository repository) {
    return new PingTelegramProxyUseCase(repository);
  }
}
