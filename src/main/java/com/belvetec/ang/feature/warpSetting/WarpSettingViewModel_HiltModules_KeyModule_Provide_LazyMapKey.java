/*
 * Gives the same class name string as the BindsModule key, here for the KeyModule key-set entry,
 * so both keys name one view model.
 */
package com.belvetec.ang.feature.warpSetting;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarpSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static WarpSettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belvetec.ang.feature.warpSetting.WarpSettingViewModel";
}
