/*
 * Captures an input sequence, an offset and a transform. invoke passes them, together with its
 * Integer argument, to one static call and returns that call's result.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class j implements Function1 {
    public final int a;
    public final CharSequence b;
    public final Function1 c;

    /**
     * The constructor takes input first, while the call in invoke receives the offset first.
     */
    public j(CharSequence input, int offset, Function1 transform) {
        this.a = offset;
        this.b = input;
        this.c = transform;
    }

    @Override
    public final Object invoke(Object obj) {
        return StringsKt___StringsKt.k(this.a, this.b, this.c, (Integer) obj);
    }
}
