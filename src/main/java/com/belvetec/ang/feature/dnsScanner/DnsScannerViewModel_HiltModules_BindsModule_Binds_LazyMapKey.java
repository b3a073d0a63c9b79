/*
 * Records the class key for the BindsModule map entry as a string, and keeps a typed static field
 * that refers to the view model class.
 */
package com.belvetec.ang.feature.dnsScanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class DnsScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    @KeepFieldType
    static DnsScannerViewModel dnsScannerViewModel;
    /**
     * Matches the fully qualified name of DnsScannerViewModel in this package.
     */
    public static String lazyClassKeyName = "com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel";
}
