package app.search;

import functions.ActionFn;

/**
 * Ignores its argument and always returns null. INSTANCE is the shared copy.
 */
public final class NullResultLambda implements ActionFn {

    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
