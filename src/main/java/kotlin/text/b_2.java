/*
 * Static helpers that never return normally, because each method ends by throwing.
 */
package kotlin.text;

import java.util.NoSuchElementException;

public final class b_2 {
    public static void a() {
        throw new NoSuchElementException();
    }

    public static void b(Object value, String message) {
        // The message comes first and the value is appended straight after it, with no separator
        // added.
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The index is appended to the caller's builder before the throw, so that builder is left
     * modified.
     */
    public static void c(StringBuilder builder, int index) {
        builder.append(index);
        throw new IndexOutOfBoundsException(builder.toString());
    }
}
