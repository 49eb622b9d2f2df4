package app.form;

import app.function.ActionCallback;
import app.function.ActionFn;
import app.util.Unit;

public final class DeferredBoolean implements ActionCallback {
    @Override
    public final Object invoke() {
        // The captured value is boxed and delivered only when this is invoked.
        callback.invoke(Boolean.valueOf(value));
        return Unit.INSTANCE;
    }

    public final ActionFn callback;
    public final boolean value;

    public DeferredBoolean(ActionFn actionFn, boolean z) {
        this.callback = actionFn;
        this.value = z;
    }
}
