/*
 * Holds the binary name used as the lazy class key for BindsModule's view model binding; the
 * string must match PrivacyPolicyViewModel's name for lookups to succeed.
 */
package com.belvetec.ang.feature.privacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class PrivacyPolicyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   @KeepFieldType
   static PrivacyPolicyViewModel keepFieldType;
   public static String lazyClassKeyName = "com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel";
}
