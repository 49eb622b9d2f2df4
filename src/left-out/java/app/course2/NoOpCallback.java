package app.course2;

import functions.ActionFn;

/**
 * Ignores its argument and returns null, for places that require a callback.
 */
public final class NoOpCallback implements ActionFn {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
