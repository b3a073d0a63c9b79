/*
 * Provides ParseMasqueClipboardUseCase objects, which take no dependencies, so one shared factory
 * serves every caller through create while get still builds a new use case each time.
 */
package com.belvetec.ang.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ParseMasqueClipboardUseCase_Factory implements Factory<ParseMasqueClipboardUseCase> {
  @Override
  public ParseMasqueClipboardUseCase get() {
    return newInstance();
  }

  public static ParseMasqueClipboardUseCase_Factory create() {
    // The JVM initializes InstanceHolder, and with it INSTANCE, once, on the first call that
    // touches it.
    return InstanceHolder.INSTANCE;
  }

  public static ParseMasqueClipboardUseCase newInstance() {
    return new ParseMasqueClipboardUseCase();
  }

  public static final class InstanceHolder {
    static final ParseMasqueClipboardUseCase_Factory INSTANCE = new ParseMasqueClipboardUseCase_Factory();

    private InstanceHolder() {}
  }
}
