/*
 * Defers work on a captured list: invoke() either forwards it to a static method or records its
 * size in shared state.
 */
package app.dispatch;

import app.state.ListSizeState;

import java.util.ArrayList;

/**
 * Callback that forwards the held list, chosen by kind.
 */
public final class ListArgInvoker implements ob.a_2 {
    public final ArrayList items;
    public final int kind;

    public ListArgInvoker(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return com.braze.managers.BrazeGeofenceManager.c(items);
            case 1: {
                // The size is read when invoke runs, so items added after construction are
                // counted.
                int size = items.size();
                // Writes into the static ListSizeState.size, which every instance shares; it
                // returns the constant cb.E_2.a rather than a list result.
                ListSizeState.size.set(size);
                return cb.E_2.a;
            }
            default: return com.braze.communication.f_2.a(items);
        }
    }
}
