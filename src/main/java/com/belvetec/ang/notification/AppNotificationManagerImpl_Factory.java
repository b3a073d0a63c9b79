/*
 * Supplies AppNotificationManagerImpl instances to the dependency graph. create() wraps a Context
 * provider, and each get() asks that provider for a Context and builds the manager through
 * newInstance(), which callers can also use directly with a Context of their own.
 */
package com.belvetec.ang.notification;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppNotificationManagerImpl_Factory implements Factory<AppNotificationManagerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so instances come only through create().
   */
  private AppNotificationManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppNotificationManagerImpl get() {
    // Nothing is cached, so every call fetches a Context again and constructs a separate manager.
    return newInstance(contextProvider.get());
  }

  public static AppNotificationManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new AppNotificationManagerImpl_Factory(contextProvider);
  }

  public static AppNotificationManagerImpl newInstance(Context context) {
    return new AppNotificationManagerImpl(context);
  }
}
