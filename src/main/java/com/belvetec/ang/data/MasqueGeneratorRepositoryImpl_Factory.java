/*
 * Supplies MasqueGeneratorRepositoryImpl to Dagger: it holds a KeyValueStore provider, and each
 * get() reads the store and constructs a repository through newInstance(). Although the binding is
 * scoped as Singleton in @ScopeMetadata, this factory keeps nothing between calls, so instance
 * reuse comes from the component rather than from here.
 */
package com.belvetec.ang.data;

import app.config.KeyValueStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MasqueGeneratorRepositoryImpl_Factory implements Factory<MasqueGeneratorRepositoryImpl> {
  private final Provider<KeyValueStore> storageProvider;

  private MasqueGeneratorRepositoryImpl_Factory(Provider<KeyValueStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public MasqueGeneratorRepositoryImpl get() {
    return newInstance(storageProvider.get());
  }

  public static MasqueGeneratorRepositoryImpl_Factory create(
      Provider<KeyValueStore> storageProvider) {
    return new MasqueGeneratorRepositoryImpl_Factory(storageProvider);
  }

  /**
   * Can be called directly with a store, skipping the provider, for example when building the
   * repository by hand.
   */
  public static MasqueGeneratorRepositoryImpl newInstance(KeyValueStore storage) {
    return new MasqueGeneratorRepositoryImpl(storage);
  }
}
