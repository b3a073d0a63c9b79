/*
 * Entry point installed in the activity component: Hilt_PrivacyPolicyActivity casts its component
 * to this interface and calls the single method to fill the activity's injected members.
 */
package com.belvetec.ang.feature.privacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = PrivacyPolicyActivity.class
)
public interface PrivacyPolicyActivity_GeneratedInjector {
   void injectPrivacyPolicyActivity(PrivacyPolicyActivity privacyPolicyActivity);
}
