/*
 * Shared single Function1 whose invoke ignores its argument and always returns null.
 */
package app.search;

import kotlin.jvm.functions.Function1;

public final class NullResultLambda implements Function1 {

    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
