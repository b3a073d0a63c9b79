/*
 * Supplies WarpConfigRepositoryImpl to Dagger: a KeyValueStore provider is captured by create(),
 * and get() resolves it and builds the repository through newInstance(). Singleton is named in
 * @ScopeMetadata, yet nothing in this class caches, so reuse depends on the component.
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
public final class WarpConfigRepositoryImpl_Factory implements Factory<WarpConfigRepositoryImpl> {
  private final Provider<KeyValueStore> storageProvider;

  private WarpConfigRepositoryImpl_Factory(Provider<KeyValueStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public WarpConfigRepositoryImpl get() {
    return newInstance(storageProvider.get());
  }

  public static WarpConfigRepositoryImpl_Factory create(Provider<KeyValueStore> storageProvider) {
    return new WarpConfigRepositoryImpl_Factory(storageProvider);
  }

  /**
   * Builds a repository straight from a store, without any provider.
   */
  public static WarpConfigRepositoryImpl newInstance(KeyValueStore storage) {
    return new WarpConfigRepositoryImpl(storage);
  }
}
