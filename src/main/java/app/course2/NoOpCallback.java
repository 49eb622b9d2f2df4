/*
 * Shared Function1 that ignores its argument and returns null, usable wherever a callback is
 * required but no effect is wanted.
 */
package app.course2;

import kotlin.jvm.functions.Function1;

public final class NoOpCallback implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
