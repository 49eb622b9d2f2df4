package text.util;

import java.util.function.Supplier;

public final class ConcatSupplier implements Supplier {

    public final String separator;

    public ConcatSupplier(String separator) {
        this.separator = separator;
    }

    /**
     * Each call yields a new ConcatState with its own pooled builder, marked as first.
     */
    @Override
    public final Object get() {
        // touches Pools so its static state is initialised
        String[] strings = Pools.strings;
        return new ConcatState(separator);
    }
}
