/*
 * Accumulates CharSequences into a ConcatState, putting the separator only between elements: with
 * separator ", " accepting "a" then "b" gives "a, b".
 */
package text.util;

import lc.b_2;

import java.util.function.BiConsumer;

public final class ConcatAccumulator implements BiConsumer {

    @Override
    public final void accept(Object a, Object b) {
        ConcatState state = (ConcatState) a;
        CharSequence value = (CharSequence) b;
        b_2.d(state.builder);
        // first is true only before the first element, so no leading separator is written.
        if (!state.first) {
            state.builder.append(state.separator);
        }
        state.builder.append((Object) value);
        state.first = false;
    }
}
