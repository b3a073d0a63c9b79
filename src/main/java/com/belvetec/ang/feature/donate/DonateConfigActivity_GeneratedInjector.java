/*
 * Declares the entry point that Hilt's activity component implements, so the generated activity
 * base can inject fields into a DonateConfigActivity instance.
 */
package com.belvetec.ang.feature.donate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DonateConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DonateConfigActivity_GeneratedInjector {
  void injectDonateConfigActivity(DonateConfigActivity donateConfigActivity);
}
