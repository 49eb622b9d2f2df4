/*
 * One shared Function1 whose invoke ignores its argument and always returns null.
 */
package app.di;

import kotlin.jvm.functions.Function1;

public final class NoOpCallback implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
