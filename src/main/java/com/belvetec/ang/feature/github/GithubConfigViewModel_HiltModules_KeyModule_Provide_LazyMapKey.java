/*
 * Key holder for the key-set binding. The class-name string serves as the map key, and the typed
 * field keeps that class and its name in step under shrinking.
 */
package com.belvetec.ang.feature.github;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class GithubConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.belvetec.ang.feature.github.GithubConfigViewModel";

  @KeepFieldType
  static GithubConfigViewModel keepFieldType;
}
