/*
 * Kotlin Function0 that yields one of three adapters for the activity on demand. The index set at
 * construction chooses which IpScannerActivity factory method invoke delegates to on each call.
 */
package com.belvetec.ang.feature.ipScanner;

import kotlin.jvm.functions.Function0;

public final class IpScannerValueSupplier implements Function0 {

    // Selects which adapter this supplier creates
    public final int index;
    public final IpScannerActivity activity;

    public IpScannerValueSupplier(IpScannerActivity ipScannerActivity, int i) {
        this.index = i;
        this.activity = ipScannerActivity;
    }

    @Override
    public final Object invoke() {
        IpScannerActivity ipScannerActivity;
        switch (this.index) {
            case 0:
                ipScannerActivity = this.activity;
                return IpScannerActivity.createProviderAdapter(ipScannerActivity);
            case 1:
                ipScannerActivity = this.activity;
                return IpScannerActivity.createCarrierAdapter(ipScannerActivity);
            // Index 0 gives the provider adapter, 1 gives the carrier adapter, and any other value
            // gives the noise adapter.
            default:
                ipScannerActivity = this.activity;
                return IpScannerActivity.createNoiseAdapter(ipScannerActivity);
        }
    }
}
