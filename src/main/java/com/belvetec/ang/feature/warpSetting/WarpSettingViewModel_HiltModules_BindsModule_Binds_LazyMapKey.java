/*
 * Gives the view model's class name as a string for the BindsModule lazy class key; the kept
 * static field holds on to the referenced type.
 */
package com.belvetec.ang.feature.warpSetting;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class WarpSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static WarpSettingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.belvetec.ang.feature.warpSetting.WarpSettingViewModel";
}
