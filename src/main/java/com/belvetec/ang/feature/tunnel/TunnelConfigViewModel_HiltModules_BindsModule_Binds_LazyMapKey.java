package com.belvetec.ang.feature.tunnel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Represents a string key for a {@link dagger.multibindings.LazyClassKey} entry for TunnelConfigViewModel.
 */
@DaggerGenerated
@IdentifierNameString
public final class TunnelConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Represents a string key for a {@link dagger.multibindings.LazyClassKey} entry for TunnelConfigViewModel.
   */
  public static String lazyClassKeyName = "com.belvetec.ang.feature.tunnel.TunnelConfigViewModel";

  /**
   * Referencing the class keeps it through shrinking; the string above lets lookups name it
   * without loading it.
   */
  @KeepFieldType
  static TunnelConfigViewModel keepFieldType;
}
