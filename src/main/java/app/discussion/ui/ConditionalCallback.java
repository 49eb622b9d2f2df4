/*
 * Turns a one-argument boolean callback into a no-argument action that passes a fixed value. The
 * callback is skipped when skipCallback is set.
 */
package app.discussion.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function0 {
    public final Function1 callback;
    public final boolean skipCallback;
    public final boolean value;

    /**
     * The first parameter is skipCallback and the second is the value passed on, which is not the
     * order the fields are declared in.
     */
    public ConditionalCallback(boolean z, boolean z2, Function1 function1) {
        this.skipCallback = z;
        this.callback = function1;
        this.value = z2;
    }

    @Override
    public final Object invoke() {
        if (!this.skipCallback) {
            // With value false, the callback still runs and receives FALSE, unless skipCallback is
            // set.
            this.callback.invoke(Boolean.valueOf(this.value));
        }
        return Unit.INSTANCE;
    }
}
