package androidx.work;

import kotlin.NoWhenBranchMatchedException;

/** The outlined failure of an exhaustive `when` that met a subtype it does not list. */
public final class a_2 {
    private a_2() {
    }

    public static void j() {
        throw new NoWhenBranchMatchedException();
    }
}
