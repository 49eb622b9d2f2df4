package text.util;

import lc.b_2;

import java.util.function.BinaryOperator;

public final class ConcatCombiner implements BinaryOperator {

    @Override
    public final Object apply(Object a, Object b) {
        ConcatState first = (ConcatState) a;
        ConcatState second = (ConcatState) b;
        // touches Pools so its static state is initialised
        String[] strings = Pools.strings;
        // The second builder is drained and then nulled, so the second state must not be used
        // afterwards. The merged result is first, with the separator between two non-empty parts.
        String combined = Pools.drain(second.builder);
        second.builder = null;
        b_2.d(first.builder);
        if (!first.first && !second.first) {
            first.builder.append(first.separator);
        }
        first.builder.append((Object) combined);
        first.first = first.first && second.first;
        return first;
    }
}
