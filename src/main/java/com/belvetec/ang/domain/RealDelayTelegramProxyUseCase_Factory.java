/*
 * Makes RealDelayTelegramProxyUseCase objects: create keeps a TelegramProxyRepository provider,
 * get looks up a repository from it on every call, and newInstance passes that repository to the
 * constructor.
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
public final class RealDelayTelegramProxyUseCase_Factory implements Factory<RealDelayTelegramProxyUseCase> {
  private final Provider<TelegramProxyRepository> repositoryProvider;

  // Callers must go through create, since the constructor is private.
  private RealDelayTelegramProxyUseCase_Factory(
      Provider<TelegramProxyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RealDelayTelegramProxyUseCase get() {
    // Two calls give two use case objects, each with a different repository if the provider does
    // not reuse one.
    return newInstance(repositoryProvider.get());
  }

  public static RealDelayTelegramProxyUseCase_Factory create(
      Provider<TelegramProxyRepository> repositoryProvider) {
    return new RealDelayTelegramProxyUseCase_Factory(repositoryProvider);
  }

  public static RealDelayTelegramProxyUseCase newInstance(TelegramProxyRepository repository) {
    return new RealDelayTelegramProxyUseCase(repository);
  }
}
