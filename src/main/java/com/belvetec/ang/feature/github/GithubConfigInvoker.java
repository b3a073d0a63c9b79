/*
 * Adapts a three-argument Kotlin callback of index, text and checked flag into a call on a
 * GithubConfigActivity handler. Label 0 selects the source-chip handler and every other label
 * selects the option handler.
 */
package com.belvetec.ang.feature.github;

import kotlin.jvm.functions.Function3;

public final class GithubConfigInvoker implements Function3 {
    public final int label;
    public final GithubConfigActivity activity;

    public GithubConfigInvoker(GithubConfigActivity githubConfigActivity, int i) {
        this.label = i;
        this.activity = githubConfigActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object index, Object text, Object checked) {
        // The casts unbox directly. A null index or checked flag throws NullPointerException, and
        // a wrong argument type throws ClassCastException, before any handler runs.
        int intValue = ((Integer) index).intValue();
        String value = (String) text;
        boolean booleanValue = ((Boolean) checked).booleanValue();
        switch (this.label) {
            case 0:
                return GithubConfigActivity.onSourceChipSelected(this.activity, intValue, value, booleanValue);
            default:
                return GithubConfigActivity.onOptionSelected(this.activity, intValue, value, booleanValue);
        }
    }
}
