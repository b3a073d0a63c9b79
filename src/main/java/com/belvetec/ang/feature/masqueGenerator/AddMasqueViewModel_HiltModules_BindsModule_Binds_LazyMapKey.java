/*
 * Holds the fully qualified view model class name used as the lazy map key, plus a typed field
 * that keeps the class reachable under code shrinking.
 */
package com.belvetec.ang.feature.masqueGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AddMasqueViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AddMasqueViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel";
}
