/*
 * Hilt entry point installed in the activity component. Casting the component to this interface
 * lets the activity base call injectIpScannerActivity to fill the activity's injected fields.
 */
package com.belvetec.ang.feature.ipScanner;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = IpScannerActivity.class
)
@GeneratedEntryPoint
public interface IpScannerActivity_GeneratedInjector {
  void injectIpScannerActivity(IpScannerActivity ipScannerActivity);
}
