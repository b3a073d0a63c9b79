/*
 * Supplies PingManager instances with no dependencies. create() always returns the one shared
 * factory from the holder, while get() builds a new PingManager on each call.
 */
package com.belvetec.ang.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PingManager_Factory implements Factory<PingManager> {
  @Override
  public PingManager get() {
    return newInstance();
  }

  public static PingManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PingManager newInstance() {
    return new PingManager();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it, and the
   * JVM's class-initialization lock makes that happen once.
   */
  public static final class InstanceHolder {
    static final PingManager_Factory INSTANCE = new PingManager_Factory();

    private InstanceHolder() {}
  }
}
