/*
 * Supplies NewMasqueKeyUseCase instances to the injector: create stores a
 * MasqueGeneratorRepository provider, and each get call pulls a repository from it and hands it to
 * newInstance.
 */
package com.belvetec.ang.domain;

import com.belvetec.ang.data.MasqueGeneratorRepository;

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
public final class NewMasqueKeyUseCase_Factory implements Factory<NewMasqueKeyUseCase> {
  private final Provider<MasqueGeneratorRepository> repositoryProvider;

  // Private, so factories come only from create.
  private NewMasqueKeyUseCase_Factory(Provider<MasqueGeneratorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewMasqueKeyUseCase get() {
    // Nothing is cached here, so two get calls yield two use case objects.
    return newInstance(repositoryProvider.get());
  }

  public static NewMasqueKeyUseCase_Factory create(
      Provider<MasqueGeneratorRepository> repositoryProvider) {
    return new NewMasqueKeyUseCase_Factory(repositoryProvider);
  }

  // Lets callers that already hold a repository skip the provider entirely.
  public static NewMasqueKeyUseCase newInstance(MasqueGeneratorRepository repository) {
    return new NewMasqueKeyUseCase(repository);
  }
}
