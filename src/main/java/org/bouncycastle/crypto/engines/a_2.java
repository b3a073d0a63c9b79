package org.bouncycastle.crypto.engines;

/** The binding classes' outlined failure: a required view or the root view is missing. */
public final class a_2 {
    private a_2() {
    }

    public static void r(String message) {
        throw new NullPointerException(message);
    }
}
