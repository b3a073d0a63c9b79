/*
 * A one-argument function whose stored kind alone picks which static call receives the argument.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    public final int a;

    @Override
    public final Object invoke(Object obj) {
        int kind = this.a;
        // Kind 0 casts the argument to String, and kinds 1 and 2 cast it to CharSequence. Any
        // other value, negatives included, reaches the innermost CharSequence call.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    return StringsKt___StringsKt.i((CharSequence) obj);
                }
                return StringsKt___StringsKt.h((CharSequence) obj);
            }
            return StringsKt___StringsKt.l((CharSequence) obj);
        }
        return StringsKt__IndentKt.a((String) obj);
    }

    public e(int kind) {
        this.a = kind;
    }
}
