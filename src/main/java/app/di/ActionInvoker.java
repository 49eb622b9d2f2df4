/*
 * Binds one PageItem to a one-argument callback so it can run as a no-argument action: invoke
 * passes the stored item to the callback and returns Unit. Every branch of the switch, the default
 * included, does the same thing, so kind does not change the result.
 */
package app.di;

import app.catalog.PageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final PageItem item;

    /**
     * Arguments come as callback, item, kind, which differs from the field order; the item is
     * stored as given and passed on unchanged at each call.
     */
    public ActionInvoker(Function1 callback, PageItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
