/*
 * Supplies DonateConfigRepositoryImpl to Dagger: get() reads a KeyValueStore from the held
 * provider and hands it to newInstance(), which calls the constructor. The Singleton scope in
 * @ScopeMetadata is only metadata, because this factory builds a new object on every get(), so any
 * reuse has to come from the component that wraps it.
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
public final class DonateConfigRepositoryImpl_Factory implements Factory<DonateConfigRepositoryImpl> {
  private final Provider<KeyValueStore> storageProvider;

  private DonateConfigRepositoryImpl_Factory(Provider<KeyValueStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public DonateConfigRepositoryImpl get() {
    // The store is fetched at call time, so a provider that returns a different store later yields
    // a repository bound to that one.
    return newInstance(storageProvider.get());
  }

  public static DonateConfigRepositoryImpl_Factory create(
      Provider<KeyValueStore> storageProvider) {
    return new DonateConfigRepositoryImpl_Factory(storageProvider);
  }

  public static DonateConfigRepositoryImpl newInstance(KeyValueStore storage) {
    return new DonateConfigRepositoryImpl(storage);
  }
}
