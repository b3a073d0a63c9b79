/*
 * Entry point that Hilt installs in the activity component. Hilt_TunnelConfigActivity casts its
 * generated component to this type and calls the method to inject TunnelConfigActivity's fields.
 */
package com.belvetec.ang.feature.tunnel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TunnelConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TunnelConfigActivity_GeneratedInjector {
  void injectTunnelConfigActivity(TunnelConfigActivity tunnelConfigActivity);
}
