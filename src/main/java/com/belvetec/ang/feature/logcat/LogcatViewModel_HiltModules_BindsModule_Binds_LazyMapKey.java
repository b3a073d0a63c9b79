/*
 * Holds the fully qualified name of LogcatViewModel as the string form of the lazy class key on
 * BindsModule.binds, plus a field marked to keep the LogcatViewModel type.
 */
package com.belvetec.ang.feature.logcat;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class LogcatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.belvetec.ang.feature.logcat.LogcatViewModel";

  @KeepFieldType
  static LogcatViewModel keepFieldType;
}
