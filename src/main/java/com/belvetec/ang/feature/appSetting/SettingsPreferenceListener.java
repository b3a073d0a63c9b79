/*
 * One object serves as both the click listener and the change listener for settings preferences.
 * The id given at construction picks the static fragment handler for each kind of event, and each
 * handler's boolean is returned to androidx.preference. For a change event, true lets the
 * preference store the new value. For a click, true marks the click as handled.
 */
package com.belvetec.ang.feature.appSetting;

import androidx.preference.Preference;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * The same id is used by both switches below, so it must name a handler in the switch for
     * whichever event this instance is registered for.
     */
    public final int switchId;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceListener(SettingsActivity.SettingsFragment fragment, int n) {
        this.switchId = n;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        // Change events have their own cases for ids 1 and 4 to 9.
        switch (this.switchId) {
            // Ids 0, 2 and 3, and any id below 0 or above 9, reach onPreferenceChangeDefault for
            // change events.
            default:
                return SettingsActivity.SettingsFragment.onPreferenceChangeDefault(this.fragment, preference, object);
            case 1:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase1(this.fragment, preference, object);
            case 4:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase4(this.fragment, preference, object);
            case 5:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase5(this.fragment, preference, object);
            case 6:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase6(this.fragment, preference, object);
            case 7:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase7(this.fragment, preference, object);
            case 8:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase8(this.fragment, preference, object);
            case 9:
                return SettingsActivity.SettingsFragment.onPreferenceChangeCase9(this.fragment, preference, object);
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Click events have their own cases only for ids 0 and 2.
        switch (this.switchId) {
            // Every other id, including the ids that have change cases (1 and 4 to 9), routes
            // clicks to onPreferenceClickDefault.
            default:
                return SettingsActivity.SettingsFragment.onPreferenceClickDefault(this.fragment, preference);
            case 0:
                return SettingsActivity.SettingsFragment.onPreferenceClickCase0(this.fragment, preference);
            case 2:
                return SettingsActivity.SettingsFragment.onPreferenceClickCase2(this.fragment, preference);
        }
    }
}
