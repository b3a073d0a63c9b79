/*
 * Supplies IpScannerRepositoryImpl to Dagger from an application Context provider. Each get()
 * resolves the Context and passes it to newInstance(), which calls the constructor. The class
 * holds no instance itself, so the Singleton scope named in @ScopeMetadata has to be enforced by
 * whatever wraps this factory.
 */
package com.belvetec.ang.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class IpScannerRepositoryImpl_Factory implements Factory<IpScannerRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private IpScannerRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IpScannerRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static IpScannerRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new IpScannerRepositoryImpl_Factory(contextProvider);
  }

  public static IpScannerRepositoryImpl newInstance(Context context) {
    return new IpScannerRepositoryImpl(context);
  }
}
