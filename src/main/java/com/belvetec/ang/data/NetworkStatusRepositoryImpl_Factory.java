/*
 * Supplies NetworkStatusRepositoryImpl to Dagger: create() keeps the application Context provider,
 * and get() resolves it and constructs the repository through newInstance(). @ScopeMetadata is
 * empty, so the binding is unscoped and every request gets a fresh repository.
 */
package com.belvetec.ang.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkStatusRepositoryImpl_Factory implements Factory<NetworkStatusRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private NetworkStatusRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusRepositoryImpl get() {
    // The Context is fetched from the provider each time, not stored at creation, so each
    // repository receives whatever the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static NetworkStatusRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new NetworkStatusRepositoryImpl_Factory(contextProvider);
  }

  public static NetworkStatusRepositoryImpl newInstance(Context context) {
    return new NetworkStatusRepositoryImpl(context);
  }
}
