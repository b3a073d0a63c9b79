// Stand-in for go.Seq, the gomobile runtime that ties the Java proxies of a Go library to its objects by
// reference number. The lanledor library it served is replaced in Java (stubs/lanledor), whose result objects
// keep their values in Java, so here references are only numbered and the JVM's collector frees them.
package go;

import java.util.concurrent.atomic.AtomicInteger;

public final class Seq {
    private static final AtomicInteger NEXT_REFNUM = new AtomicInteger();

    private Seq() {
    }

    /** The proxy side of a reference: gomobile's generated classes implement it. */
    public interface Proxy {
        int incRefnum();
    }

    /** A fresh reference number for a new object. */
    public static int newRefnum() {
        return NEXT_REFNUM.incrementAndGet();
    }

    public static void incGoRef(int refnum, Proxy proxy) {
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
    }
}
