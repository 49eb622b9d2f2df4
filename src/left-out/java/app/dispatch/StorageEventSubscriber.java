/*
 * Adapts the event subscriber callback to two static s0_2.a overloads, choosing the event cast by
 * kind and passing the captured storage object along.
 */
package app.dispatch;

import com.braze.events.IEventSubscriber;

/**
 * Event subscriber that forwards events to {@link com.braze.managers.s0_2},
 * chosen by kind.
 */
public final class StorageEventSubscriber implements IEventSubscriber {
    public final com.braze.managers.s0_2 storage;
    public final int kind;

    public StorageEventSubscriber(com.braze.managers.s0_2 storage, int kind) {
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public void trigger(Object evt) {
        // Kind 0 casts to q_2; every other kind casts to t_2. A mismatched non-null event throws
        // ClassCastException.
        switch (kind) {
            case 0:
                com.braze.managers.s0_2.a(
                        storage,
                        (com.braze.events.internal.q_2) evt);
                break;
            default:
                com.braze.managers.s0_2.a(
                        storage,
                        (com.braze.events.internal.t_2) evt);
                break;
        }
    }
}
