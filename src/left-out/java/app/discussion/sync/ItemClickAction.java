package app.discussion.sync;

import base.Unit;

import entries.ItemEntry;

import functions.ActionCallback;
import functions.ActionFn;

/**
 * Forwards entry to callback on invoke. Every kind, including out-of-range ones, does the same.
 */
public final class ItemClickAction implements ActionCallback {
    public final int kind;
    public final ActionFn callback;
    public final ItemEntry entry;

    public ItemClickAction(ActionFn callback, ItemEntry entry, int kind) {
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
