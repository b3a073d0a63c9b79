/*
 * Supplies YoutubeConfigRepositoryImpl to Dagger: create() keeps a KeyValueStore provider, and
 * get() resolves it and passes the store to newInstance(), which runs the constructor. The binding
 * is marked Singleton in @ScopeMetadata, but the factory holds no instance, so each get() returns
 * a new repository.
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
public final class YoutubeConfigRepositoryImpl_Factory implements Factory<YoutubeConfigRepositoryImpl> {
  private final Provider<KeyValueStore> storageProvider;

  private YoutubeConfigRepositoryImpl_Factory(Provider<KeyValueStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public YoutubeConfigRepositoryImpl get() {
    return newInstance(storageProvider.get());
  }

  public static YoutubeConfigRepositoryImpl_Factory create(
      Provider<KeyValueStore> storageProvider) {
    return new YoutubeConfigRepositoryImpl_Factory(storageProvider);
  }

  /**
   * Static constructor call, usable from code that holds a store directly, with no provider.
   */
  public static YoutubeConfigRepositoryImpl newInstance(KeyValueStore storage) {
    return new YoutubeConfigRepositoryImpl(storage);
  }
}
