/*
 * Declares the Hilt entry point in the singleton component whose single method injects the fields
 * of an AngApplication instance.
 */
package com.belvetec.ang;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = AngApplication.class)
public interface AngApplication_GeneratedInjector {
  void injectAngApplication(AngApplication angApplication);
}
