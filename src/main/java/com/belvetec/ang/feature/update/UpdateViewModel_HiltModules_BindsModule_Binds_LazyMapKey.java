package com.belvetec.ang.feature.update;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Represents a string key for a {@link dagger.multibindings.LazyClassKey} entry for UpdateViewModel.
 */
@DaggerGenerated
@IdentifierNameString
public final class UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Represents a string key for a {@link dagger.multibindings.LazyClassKey} entry for UpdateViewModel.
   */
  public static String lazyClassKeyName = "com.belvetec.ang.feature.update.UpdateViewModel";

  /**
   * Referencing the class keeps it through shrinking; the string above lets lookups name it
   * without loading it.
   */
  @KeepFieldType
  static UpdateViewModel keepFieldType;
}
