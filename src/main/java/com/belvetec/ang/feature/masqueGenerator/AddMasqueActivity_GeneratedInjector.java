/*
 * Hilt entry point on the activity component, through which the generated base class injects
 * fields into AddMasqueActivity.
 */
package com.belvetec.ang.feature.masqueGenerator;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass=AddMasqueActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AddMasqueActivity_GeneratedInjector {
  void injectAddMasqueActivity(AddMasqueActivity activity);
}
