/*
 * Creates a fresh object on each get, chosen by kind, for use as pooled or per-thread scratch
 * storage.
 */
package text.util;

import dom.C_2;
import dom.r_2;
import dom.u_2;
import dom.v_2;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.IdentityHashMap;
import java.util.function.Supplier;

public final class PooledSupplier implements Supplier {

    public final int kind;

    public PooledSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return switch (kind) {
            // A SoftReference lets the garbage collector clear the deque under memory pressure, so
            // callers must handle get() returning null later.
            case 0 -> new SoftReference<>(new ArrayDeque());
            case 1 -> {
                // touches Pools so its static state is initialised
                String[] strings = Pools.strings;
                // Starting capacity 1024 spares the builder from growing for shorter texts.
                yield new StringBuilder(1024);
            }
            case 2 -> {
                // touches r_2 so its static state is initialised
                char[] table = r_2.a;
                yield new char[2];
            }
            case 3 -> new oc.d_2();
            case 4 -> new IdentityHashMap<>();
            case 5 -> new v_2(new C_2(""), u_2.class);
            case 6 -> new String[512];
            // Any kind above 6 or below 0 falls here and receives a 2048-char buffer.
            default -> new char[2048];
        };
    }
}
