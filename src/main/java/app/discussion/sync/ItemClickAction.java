/*
 * Zero-argument action that passes the captured ItemEntry to callback and returns Unit.INSTANCE.
 * Both switch branches do the same thing, so kind has no effect on the result.
 */
package app.discussion.sync;

import kotlin.Unit;

import app.discussion.model.ItemEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ItemEntry entry;

    public ItemClickAction(Function1 callback, ItemEntry entry, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callback.invoke(entry);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(entry);
                    return Unit.INSTANCE;
                }
        }
    }
}
