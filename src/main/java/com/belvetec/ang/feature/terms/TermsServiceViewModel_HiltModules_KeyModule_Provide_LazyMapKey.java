/*
 * Stores the view model's class name as the string for KeyModule's lazy class key. The unused
 * typed field keeps the class type referenced alongside that name.
 */
package com.belvetec.ang.feature.terms;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TermsServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  @KeepFieldType
  static TermsServiceViewModel keepFieldType;

  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.belvetec.ang.feature.terms.TermsServiceViewModel";
}
