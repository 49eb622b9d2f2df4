package text.util;

import dom.r_2;

import java.util.IdentityHashMap;
import java.util.function.Supplier;

/**
 * Supplies a separate value per thread, built on that thread's first get by initialValue according
 * to kind.
 */
public final class PoolThreadLocal extends ThreadLocal {

    public final Supplier factory;
    public final int kind;

    public PoolThreadLocal(Supplier factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object initialValue() {
        int kind = this.kind;
        // The cast runs before the switch, so factory must be a PooledSupplier for every kind,
        // even those that never call it.
        PooledSupplier factory = (PooledSupplier) this.factory;
        return switch (kind) {
            // Kind 0 delegates to the factory; kind 1 gives a fresh two-element char array; any
            // other kind gives an empty IdentityHashMap.
            case 0 -> factory.get();
            case 1 -> {
                // touches r_2 so its static state is initialised
                char[] table = r_2.a;
                yield new char[2];
            }
            default -> new IdentityHashMap<>();
        };
    }
}
