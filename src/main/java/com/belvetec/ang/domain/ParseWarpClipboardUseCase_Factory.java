/*
 * Supplies ParseWarpClipboardUseCase objects that need no inputs: create hands out one shared
 * factory, and get makes a new use case on each call through newInstance.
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
public final class ParseWarpClipboardUseCase_Factory implements Factory<ParseWarpClipboardUseCase> {
  @Override
  public ParseWarpClipboardUseCase get() {
    return newInstance();
  }

  public static ParseWarpClipboardUseCase_Factory create() {
    // Every call returns the same object, which is created when InstanceHolder is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static ParseWarpClipboardUseCase newInstance() {
    return new ParseWarpClipboardUseCase();
  }

  public static final class InstanceHolder {
    /**
     * The private holder constructor below keeps the holder class itself from being instantiated,
     * so this field is the only state it carries.
     */
    static final ParseWarpClipboardUseCase_Factory INSTANCE = new ParseWarpClipboardUseCase_Factory();

    private InstanceHolder() {}
  }
}
