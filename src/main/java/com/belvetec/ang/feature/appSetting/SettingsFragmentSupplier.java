/*
 * Supplies lazily built values for a settings fragment through one Kotlin no-argument function.
 * The fragment and an integer id are fixed at construction. Each invoke passes the fragment to the
 * static initializer that the id selects.
 */
package com.belvetec.ang.feature.appSetting;

import kotlin.jvm.functions.Function0;

public final class SettingsFragmentSupplier implements Function0 {

    /**
     * Chooses which static initializer invoke calls, so two suppliers for the same fragment with
     * different ids produce different values.
     */
    public final int switchId;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsFragmentSupplier(SettingsActivity.SettingsFragment fragment, int n) {
        this.switchId = n;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call runs the chosen initializer again and nothing is stored here, so any caching
        // of the result is up to the caller.
        switch (this.switchId) {
            // Any id outside 0 to 10, negatives included, lands here; for example, ids 11 and -1
            // both call lazyInitDefault.
            default:
                return SettingsActivity.SettingsFragment.lazyInitDefault(this.fragment);
            case 0:
                return SettingsActivity.SettingsFragment.lazyInitCase0(this.fragment);
            case 1:
                return SettingsActivity.SettingsFragment.lazyInitCase1(this.fragment);
            case 2:
                return SettingsActivity.SettingsFragment.lazyInitCase2(this.fragment);
            case 3:
                return SettingsActivity.SettingsFragment.lazyInitCase3(this.fragment);
            case 4:
                return SettingsActivity.SettingsFragment.lazyInitCase4(this.fragment);
            case 5:
                return SettingsActivity.SettingsFragment.lazyInitCase5(this.fragment);
            case 6:
                return SettingsActivity.SettingsFragment.lazyInitCase6(this.fragment);
            case 7:
                return SettingsActivity.SettingsFragment.lazyInitCase7(this.fragment);
            case 8:
                return SettingsActivity.SettingsFragment.lazyInitCase8(this.fragment);
            case 9:
                return SettingsActivity.SettingsFragment.lazyInitCase9(this.fragment);
            case 10:
                return SettingsActivity.SettingsFragment.lazyInitCase10(this.fragment);
        }
    }
}
