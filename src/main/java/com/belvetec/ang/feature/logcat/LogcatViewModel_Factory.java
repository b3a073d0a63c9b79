/*
 * Dagger factory for LogcatViewModel, which takes no dependencies, so get() constructs a new view
 * model on every call.
 */
package com.belvetec.ang.feature.logcat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogcatViewModel_Factory implements Factory<LogcatViewModel> {
  @Override
  public LogcatViewModel get() {
    return newInstance();
  }

  public static LogcatViewModel_Factory create() {
    // Returns one shared, stateless factory that the holder class creates on first access; each
    // get() still yields a fresh view model.
    return InstanceHolder.INSTANCE;
  }

  public static LogcatViewModel newInstance() {
    return new LogcatViewModel();
  }

  public static final class InstanceHolder {
    static final LogcatViewModel_Factory INSTANCE = new LogcatViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
