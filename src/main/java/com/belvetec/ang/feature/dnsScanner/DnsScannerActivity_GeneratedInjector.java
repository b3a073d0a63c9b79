/*
 * Declares the Hilt entry point for the activity component. Hilt_DnsScannerActivity casts its
 * generated component to this interface and calls the one method to inject its fields.
 */
package com.belvetec.ang.feature.dnsScanner;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = DnsScannerActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface DnsScannerActivity_GeneratedInjector {
    void injectDnsScannerActivity(DnsScannerActivity dnsScannerActivity);
}
