/*
 * Wires a TelegramProxyRepository provider into ParseProxyLinkUseCase: create captures the
 * provider, get resolves it and calls newInstance, and newInstance runs the constructor.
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
public final class ParseProxyLinkUseCase_Factory implements Factory<ParseProxyLinkUseCase> {
  // Final and set once by the private constructor, so a factory keeps using the provider given to
  // create.
  private final Provider<TelegramProxyRepository> repositoryProvider;

  private ParseProxyLinkUseCase_Factory(Provider<TelegramProxyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParseProxyLinkUseCase get() {
    // Resolves the provider anew on each call and wraps the result in a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static ParseProxyLinkUseCase_Factory create(
      Provider<TelegramProxyRepository> repositoryProvider) {
    return new ParseProxyLinkUseCase_Factory(repositoryProvider);
  }

  public static ParseProxyLinkUseCase newInstance(TelegramProxyRepository repository) {
    return new ParseProxyLinkUseCase(repository);
  }
}
