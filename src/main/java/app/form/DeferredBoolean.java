/*
 * Binds a boolean to a one-argument callback so it can run later with no arguments; each invoke
 * boxes the stored value, passes it on and returns Unit.
 */
package app.form;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeferredBoolean implements Function0 {
    @Override
    public final Object invoke() {
        callback.invoke(Boolean.valueOf(value));
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final boolean value;

    public DeferredBoolean(Function1 actionFn, boolean z) {
        this.callback = actionFn;
        this.value = z;
    }
}
