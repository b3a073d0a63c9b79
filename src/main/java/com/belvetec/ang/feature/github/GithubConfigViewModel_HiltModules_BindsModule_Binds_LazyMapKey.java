/*
 * Holds the view model's class name as the lazy map key string, plus a typed field that keeps the
 * class and that name consistent after shrinking.
 */
package com.belvetec.ang.feature.github;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GithubConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.belvetec.ang.feature.github.GithubConfigViewModel";

  @KeepFieldType
  static GithubConfigViewModel keepFieldType;
}
