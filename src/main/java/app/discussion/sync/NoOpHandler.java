/*
 * Shared Function1 that ignores its argument and returns null, usable wherever a handler is
 * required but no effect is wanted.
 */
package app.discussion.sync;

import kotlin.jvm.functions.Function1;

public final class NoOpHandler implements Function1 {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
