/*
 * Creates YoutubeConfigUseCase objects: create keeps a YoutubeConfigRepository provider, get asks
 * it for a repository on every call, and newInstance passes that repository to the constructor.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.YoutubeConfigRepository;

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
public final class YoutubeConfigUseCase_Factory implements Factory<YoutubeConfigUseCase> {
  // Stored rather than resolved, so the repository is requested only when a use case is needed.
  private final Provider<YoutubeConfigRepository> repositoryProvider;

  private YoutubeConfigUseCase_Factory(Provider<YoutubeConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public YoutubeConfigUseCase get() {
    // No instance is cached, so repeated calls build separate use cases.
    return newInstance(repositoryProvider.get());
  }

  public static YoutubeConfigUseCase_Factory create(
      Provider<YoutubeConfigRepository> repositoryProvider) {
    return new YoutubeConfigUseCase_Factory(repositoryProvider);
  }

  public static YoutubeConfigUseCase newInstance(YoutubeConfigRepository repository) {
    return new YoutubeConfigUseCase(repository);
  }
}
