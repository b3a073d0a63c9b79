/*
 * Supplies UpdateRepositoryImpl to Dagger by combining an application Context provider with a
 * KeyValueStore provider. Each get() resolves both, Context first, and passes them to
 * newInstance(), which calls the constructor. Singleton appears in @ScopeMetadata, but this class
 * keeps no instance, so repeated get() calls each return a new repository.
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
public final class UpdateRepositoryImpl_Factory implements Factory<UpdateRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyValueStore> storageProvider;

  private UpdateRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<KeyValueStore> storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public UpdateRepositoryImpl get() {
    // Both providers are queried on every call, so a repository always receives the values current
    // at the time it is requested.
    return newInstance(contextProvider.get(), storageProvider.get());
  }

  public static UpdateRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<KeyValueStore> storageProvider) {
    return new UpdateRepositoryImpl_Factory(contextProvider, storageProvider);
  }

  /**
   * Static entry point that builds the repository directly from instances that are already
   * resolved.
   */
  public static UpdateRepositoryImpl newInstance(Context context, KeyValueStore storage) {
    return new UpdateRepositoryImpl(context, storage);
  }
}
