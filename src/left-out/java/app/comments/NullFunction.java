package app.comments;

import callbacks.ActionFn;

/**
 * Returns null for any input, including null; one shared instance is enough.
 */
public final class NullFunction implements ActionFn {

    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
