/*
 * Kotlin Function0 that, when invoked, runs one of two MainActivity callbacks chosen by id and
 * returns that callback's result unchanged to the caller.
 */
package com.belvetec.ang.feature.main;

import kotlin.jvm.functions.Function0;

public final class MainActivityInvoker implements Function0 {
    public final int id;
    public final MainActivity activity;

    public MainActivityInvoker(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MainActivity.onFirstCallback(this.activity);
            // Any id other than 0 takes this branch.
            default:
                return MainActivity.onSecondCallback(this.activity);
        }
    }
}
