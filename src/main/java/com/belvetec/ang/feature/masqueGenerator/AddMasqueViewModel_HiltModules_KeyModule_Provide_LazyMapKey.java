/*
 * Counterpart of the binds module's key class: it gives the key module's map entry the same
 * class-name string and a typed field that is kept under shrinking.
 */
package com.belvetec.ang.feature.masqueGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AddMasqueViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AddMasqueViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel";
}
