/*
 * Declares the entry point Hilt installs in the activity component; the generated activity base
 * class casts its component to this type to inject WarpSettingActivity.
 */
package com.belvetec.ang.feature.warpSetting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WarpSettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WarpSettingActivity_GeneratedInjector {
  void injectWarpSettingActivity(WarpSettingActivity activity);
}
