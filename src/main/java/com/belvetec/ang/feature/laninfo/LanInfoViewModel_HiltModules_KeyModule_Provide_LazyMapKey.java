/*
 * Holds the same lazy class key for the KeyModule entry; the string must stay equal to
 * LanInfoViewModel's fully qualified class name.
 */
package com.belvetec.ang.feature.laninfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LanInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.belvetec.ang.feature.laninfo.LanInfoViewModel";

  @KeepFieldType
  static LanInfoViewModel keepFieldType;
}
