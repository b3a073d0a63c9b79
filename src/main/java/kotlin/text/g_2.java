/*
 * A two-argument function that carries a delimiter collection, a case flag and a kind. invoke
 * passes these, together with the input sequence and an Integer index, to a static call chosen by
 * kind.
 */
package kotlin.text;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
    public final int a;
    public final Object c;
    public final boolean b;

    public g_2(boolean ignoreCase, int kind, Object delimiters) {
        this.a = kind;
        this.c = delimiters;
        this.b = ignoreCase;
    }

    @Override
    public final Object invoke(Object input, Object index) {
        // Kind 0 requires c to be a char array, and any other kind treats c as a List. The
        // delimiters given to the constructor must therefore match the kind.
        switch (this.a) {
            case 0:
                return StringsKt__StringsKt.d((char[]) this.c, this.b, (CharSequence) input, (Integer) index);
            default:
                return StringsKt__StringsKt.f((List) this.c, this.b, (CharSequence) input, (Integer) index);
        }
    }
}
