/*
 * Wraps a target object and a kind selector as a one-argument function. invoke casts the target
 * and the argument to the types of the chosen static call and returns that call's result.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    public final int a;
    public final Object b;

    @Override
    public final Object invoke(final Object obj) {
        // Kinds 0 and 1 need String for both the target and the argument. Every other kind needs
        // an Integer argument and a MatcherMatchResult$groups$1 target.
        switch (this.a) {
            case 0:
                String line = (String) obj;
                return StringsKt__IndentKt.b((String) this.b, line);
            case 1:
                String text = (String) obj;
                return StringsKt__IndentKt.c((String) this.b, text);
            default:
                return MatcherMatchResult$groups$1.b((MatcherMatchResult$groups$1) this.b, (Integer) obj);
        }
    }

    public d(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
