/*
 * Supplies the KeyValueStore binding from the AppModule singleton through one shared factory
 * instance. get() calls the module method again on every request and caches nothing itself.
 */
package com.belvetec.ang.di;

import app.config.KeyValueStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePreferenceStorageFactory implements Factory<KeyValueStore> {
  @Override
  public KeyValueStore get() {
    return providePreferenceStorage();
  }

  public static AppModule_ProvidePreferenceStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyValueStore providePreferenceStorage() {
    // A null from the module method makes Preconditions throw NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferenceStorage());
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first touched by create().
     */
    static final AppModule_ProvidePreferenceStorageFactory INSTANCE = new AppModule_ProvidePreferenceStorageFactory();

    private InstanceHolder() {}
  }
}
