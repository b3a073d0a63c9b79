/*
 * Supplies TunnelConfigRepositoryImpl to Dagger from an application Context provider and a
 * KeyValueStore provider. create() stores both providers, and get() resolves them and calls
 * newInstance(), which passes them to the constructor in that order. The Singleton scope in
 * @ScopeMetadata is only a declaration, since the factory builds a new repository per call.
 */
package com.belvetec.ang.data;

import app.config.KeyValueStore;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TunnelConfigRepositoryImpl_Factory implements Factory<TunnelConfigRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyValueStore> storageProvider;

  private TunnelConfigRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<KeyValueStore> storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TunnelConfigRepositoryImpl get() {
    // The Context is resolved before the store, in the same order as the constructor parameters.
    // Swapping them would not compile, since the types differ.
    return newInstance(contextProvider.get(), storageProvider.get());
  }

  public static TunnelConfigRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<KeyValueStore> storageProvider) {
    return new TunnelConfigRepositoryImpl_Factory(contextProvider, storageProvider);
  }

  /**
   * Static builder for callers that already hold both the Context and the store.
   */
  public static TunnelConfigRepositoryImpl newInstance(Context context, KeyValueStore storage) {
    return new TunnelConfigRepositoryImpl(context, storage);
  }
}
