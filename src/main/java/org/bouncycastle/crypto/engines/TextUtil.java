package org.bouncycastle.crypto.engines;

/** The binding classes' outlined failure: a required view is missing. */
public final class TextUtil {
    private TextUtil() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
