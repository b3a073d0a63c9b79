/*
 * Makes CheckUpdateUseCase objects from an UpdateRepository provider. get() pulls a repository and
 * constructs a fresh use case each time. The factory is built only through create(), which keeps
 * the provider unresolved until then.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.UpdateRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckUpdateUseCase_Factory implements Factory<CheckUpdateUseCase> {
  private final Provider<UpdateRepository> repositoryProvider;

  private CheckUpdateUseCase_Factory(Provider<UpdateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckUpdateUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckUpdateUseCase_Factory create(Provider<UpdateRepository> repositoryProvider) {
    return new CheckUpdateUseCase_Factory(repositoryProvider);
  }

  /**
   * Static construction path shared by get() and by any caller that already holds a repository.
   */
  public static CheckUpdateUseCase newInstance(UpdateRepository repository) {
    return new CheckUpdateUseCase(repository);
  }
}
