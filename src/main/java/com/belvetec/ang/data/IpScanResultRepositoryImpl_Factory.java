/*
 * Supplies IpScanResultRepositoryImpl to Dagger: create() captures a KeyValueStore provider, and
 * get() resolves it and builds the repository through newInstance(). Singleton in @ScopeMetadata
 * marks the binding's scope, but this class has no cache, so a new repository comes back from each
 * get().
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
public final class IpScanResultRepositoryImpl_Factory implements Factory<IpScanResultRepositoryImpl> {
  private final Provider<KeyValueStore> storageProvider;

  private IpScanResultRepositoryImpl_Factory(Provider<KeyValueStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public IpScanResultRepositoryImpl get() {
    // The store is resolved lazily, at the moment a repository is requested.
    return newInstance(storageProvider.get());
  }

  public static IpScanResultRepositoryImpl_Factory create(
      Provider<KeyValueStore> storageProvider) {
    return new IpScanResultRepositoryImpl_Factory(storageProvider);
  }

  public static IpScanResultRepositoryImpl newInstance(KeyValueStore storage) {
    return new IpScanResultRepositoryImpl(storage);
  }
}
