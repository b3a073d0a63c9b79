/*
 * Supplies VpnStatusRepositoryImpl to Dagger from a KeyValueStore provider and an application
 * Context provider. Unlike the other two-argument factories here, the store comes first and the
 * Context second, matching this constructor. @ScopeMetadata is empty, so the binding is unscoped
 * and each get() builds and returns a new repository.
 */
package com.belvetec.ang.data;

import app.config.KeyValueStore;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VpnStatusRepositoryImpl_Factory implements Factory<VpnStatusRepositoryImpl> {
  private final Provider<KeyValueStore> storageProvider;

  private final Provider<Context> contextProvider;

  private VpnStatusRepositoryImpl_Factory(Provider<KeyValueStore> storageProvider,
      Provider<Context> contextProvider) {
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnStatusRepositoryImpl get() {
    // Resolves the store before the Context, the reverse of the tunnel and update factories, to
    // follow this constructor's signature.
    return newInstance(storageProvider.get(), contextProvider.get());
  }

  /**
   * The parameter order here must match the private constructor and newInstance(): store first,
   * then Context.
   */
  public static VpnStatusRepositoryImpl_Factory create(Provider<KeyValueStore> storageProvider,
      Provider<Context> contextProvider) {
    return new VpnStatusRepositoryImpl_Factory(storageProvider, contextProvider);
  }

  public static VpnStatusRepositoryImpl newInstance(KeyValueStore storage, Context context) {
    return new VpnStatusRepositoryImpl(storage, context);
  }
}
