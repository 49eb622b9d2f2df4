/*
 * Adapts the event subscriber callback to static m.a overloads: trigger casts the incoming event
 * to the type its kind expects and hands it on with the captured manager.
 */
package app.dispatch;

import com.braze.events.IEventSubscriber;

/**
 * Event subscriber that forwards events to {@link com.braze.managers.m},
 * chosen by kind.
 */
public final class ManagerEventSubscriber implements IEventSubscriber {
    public final com.braze.managers.m manager;
    public final int kind;

    public ManagerEventSubscriber(com.braze.managers.m manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void trigger(Object evt) {
        // The compile-time cast type decides which m.a overload each branch calls.
        switch (kind) {
            case 0:
                // Kind 0 accepts only null; any other event throws ClassCastException before the
                // call.
                if (evt != null) {
                    throw new ClassCastException();
                }
                com.braze.managers.m.a(
                        manager,
                        (com.braze.events.internal.s_2) null);
                break;
            case 1:
                // Kinds 1 and 2 throw ClassCastException if the event has another type, but null
                // passes the cast unchanged.
                com.braze.managers.m.a(
                        manager,
                        (com.braze.events.internal.u_2) evt);
                break;
            default:
                com.braze.managers.m.a(
                        manager,
                        (com.braze.events.internal.v_2) evt);
                break;
        }
    }
}
