/*
 * Entry point installed in the activity component. Hilt_LogcatActivity.inject() casts the
 * component to this interface and calls injectLogcatActivity to fill the activity's injected
 * fields.
 */
package com.belvetec.ang.feature.logcat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LogcatActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LogcatActivity_GeneratedInjector {
  void injectLogcatActivity(LogcatActivity activity);
}
