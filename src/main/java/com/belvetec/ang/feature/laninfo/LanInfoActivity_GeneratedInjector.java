/*
 * Hilt entry point installed in the activity component; its single method fills LanInfoActivity's
 * injected fields and is the call made by Hilt_LanInfoActivity.inject.
 */
package com.belvetec.ang.feature.laninfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanInfoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LanInfoActivity_GeneratedInjector {
  void injectLanInfoActivity(LanInfoActivity lanInfoActivity);
}
