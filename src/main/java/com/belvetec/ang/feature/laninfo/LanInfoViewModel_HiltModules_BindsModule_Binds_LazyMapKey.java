/*
 * Holds the lazy class key for the BindsModule map entry; the string must equal LanInfoViewModel's
 * fully qualified class name for the key to resolve.
 */
package com.belvetec.ang.feature.laninfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LanInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.belvetec.ang.feature.laninfo.LanInfoViewModel";

  @KeepFieldType
  static LanInfoViewModel keepFieldType;
}
