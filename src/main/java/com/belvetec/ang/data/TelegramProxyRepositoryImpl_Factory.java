/*
 * Supplies TelegramProxyRepositoryImpl to Dagger without any dependencies. create() always returns
 * one shared factory held in InstanceHolder, while get() builds a new repository on each call
 * through newInstance().
 */
package com.belvetec.ang.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TelegramProxyRepositoryImpl_Factory implements Factory<TelegramProxyRepositoryImpl> {
  @Override
  public TelegramProxyRepositoryImpl get() {
    return newInstance();
  }

  public static TelegramProxyRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TelegramProxyRepositoryImpl newInstance() {
    return new TelegramProxyRepositoryImpl();
  }

  /**
   * The holder class is initialized on its first use, which creates INSTANCE once, on the first
   * create() call.
   */
  public static final class InstanceHolder {
    static final TelegramProxyRepositoryImpl_Factory INSTANCE = new TelegramProxyRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}
