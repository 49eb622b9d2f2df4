package app.discussion.sync;

import functions.ActionFn;

/**
 * Ignores its argument and returns null, for places that require a handler.
 */
public final class NoOpHandler implements ActionFn {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
