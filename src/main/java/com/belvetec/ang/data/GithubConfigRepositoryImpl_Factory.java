/*
 * Supplies GithubConfigRepositoryImpl to Dagger from two providers, one for a DeviceIdProvider and
 * one for a KeyValueStore. create() stores both, and each get() reads them in constructor order
 * and calls newInstance(). The Singleton scope is recorded only as metadata, because the factory
 * itself makes a new repository on each call, so sharing depends on the component that uses it.
 */
package com.belvetec.ang.data;

import app.config.DeviceIdProvider;
import app.config.KeyValueStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GithubConfigRepositoryImpl_Factory implements Factory<GithubConfigRepositoryImpl> {
  private final Provider<DeviceIdProvider> secureKeyGeneratorProvider;

  private final Provider<KeyValueStore> storageProvider;

  private GithubConfigRepositoryImpl_Factory(
      Provider<DeviceIdProvider> secureKeyGeneratorProvider,
      Provider<KeyValueStore> storageProvider) {
    this.secureKeyGeneratorProvider = secureKeyGeneratorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public GithubConfigRepositoryImpl get() {
    // The secure key generator is read first and the storage second, matching the constructor's
    // parameter order. Both providers are called on every get().
    return newInstance(secureKeyGeneratorProvider.get(), storageProvider.get());
  }

  public static GithubConfigRepositoryImpl_Factory create(
      Provider<DeviceIdProvider> secureKeyGeneratorProvider,
      Provider<KeyValueStore> storageProvider) {
    return new GithubConfigRepositoryImpl_Factory(secureKeyGeneratorProvider, storageProvider);
  }

  /**
   * Static entry point for building the repository directly from instances that are already
   * resolved, with no providers involved.
   */
  public static GithubConfigRepositoryImpl newInstance(DeviceIdProvider secureKeyGenerator,
      KeyValueStore storage) {
    return new GithubConfigRepositoryImpl(secureKeyGenerator, storage);
  }
}
