/*
 * Supplies DnsScannerRepositoryImpl objects to Dagger: create() wraps a Context provider, and each
 * get() pulls a Context from it and passes it to newInstance(), which runs the constructor.
 * @ScopeMetadata names no scope, so nothing here or above it keeps an instance between calls.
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
public final class DnsScannerRepositoryImpl_Factory implements Factory<DnsScannerRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private DnsScannerRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DnsScannerRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DnsScannerRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new DnsScannerRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Static so code that already has a Context can build the repository without going through a
   * provider.
   */
  public static DnsScannerRepositoryImpl newInstance(Context context) {
    return new DnsScannerRepositoryImpl(context);
  }
}
