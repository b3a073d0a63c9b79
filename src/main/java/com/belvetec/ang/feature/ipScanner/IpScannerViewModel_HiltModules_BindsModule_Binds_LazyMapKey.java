/*
 * Holds the class name used as the lazy map key for the view model binding, plus a field typed as
 * that view model.
 */
package com.belvetec.ang.feature.ipScanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class IpScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.belvetec.ang.feature.ipScanner.IpScannerViewModel";

  @KeepFieldType
  static IpScannerViewModel keepFieldType;
}
