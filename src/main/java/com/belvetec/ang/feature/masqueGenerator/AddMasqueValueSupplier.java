/*
 * Kotlin no-argument function that returns the result of one of two static suppliers on
 * AddMasqueActivity when invoked; index 0 selects the first supplier and every other index selects
 * the second.
 */
package com.belvetec.ang.feature.masqueGenerator;

import kotlin.jvm.functions.Function0;

public final class AddMasqueValueSupplier implements Function0 {

    // selects which activity supplier runs
    public final int index;
    public final AddMasqueActivity activity;

    public AddMasqueValueSupplier(AddMasqueActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return AddMasqueActivity.supplyFirstValue(activity);
            default:
                return AddMasqueActivity.supplySecondValue(activity);
        }
    }
}
