/*
 * Kotlin Function1 that forwards one value to a MainActivity handler chosen by id, casting the
 * value to the type that handler expects and returning the handler's result.
 */
package com.belvetec.ang.feature.main;

import kotlin.jvm.functions.Function1;

public final class MainActivityValueHandler implements Function1 {
    public final int id;
    public final MainActivity activity;

    public MainActivityValueHandler(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Id 0 and the default both take an Integer, 1 takes a String and 2 takes a Boolean; a
        // value of the wrong type fails at the cast.
        switch (this.id) {
            case 0:
                return MainActivity.onFirstIntValue(this.activity, (Integer) value);
            case 1:
                return MainActivity.onStringValue(this.activity, (String) value);
            case 2:
                return MainActivity.onBooleanValue(this.activity, (Boolean) value);
            default:
                return MainActivity.onSecondIntValue(this.activity, (Integer) value);
        }
    }
}
