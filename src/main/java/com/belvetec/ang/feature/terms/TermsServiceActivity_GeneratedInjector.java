/*
 * Entry-point interface installed in the activity component. The activity base class casts its
 * component to this type and calls the method to fill TermsServiceActivity's injected members.
 */
package com.belvetec.ang.feature.terms;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TermsServiceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TermsServiceActivity_GeneratedInjector {
  void injectTermsServiceActivity(TermsServiceActivity termsServiceActivity);
}
