/*
 * Kotlin function object that routes a string to a bottom-sheet handler: which 0 calls
 * onUpdateIpClicked, any other value calls onIpClicked, both with the stored sheet.
 */
package com.belvetec.ang.feature.laninfo;

import kotlin.jvm.functions.Function1;

public final class LanInfoResultSheetCallback implements Function1 {
    public final int which;
    public final LanInfoResultBottomSheet sheet;

    public LanInfoResultSheetCallback(LanInfoResultBottomSheet lanInfoResultBottomSheet, int i) {
        this.which = i;
        this.sheet = lanInfoResultBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0:
                // The cast throws ClassCastException if invoke receives anything other than a
                // String or null.
                return LanInfoResultBottomSheet.onUpdateIpClicked(this.sheet, (String) obj);
            default:
                return LanInfoResultBottomSheet.onIpClicked(this.sheet, (String) obj);
        }
    }
}
