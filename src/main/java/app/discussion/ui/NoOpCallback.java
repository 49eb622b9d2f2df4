/*
 * Callback that accepts any argument and does nothing. It returns null rather than Unit.
 */
package app.discussion.ui;

import kotlin.jvm.functions.Function1;

public final class NoOpCallback implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
