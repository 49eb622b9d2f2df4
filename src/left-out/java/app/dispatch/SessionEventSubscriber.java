/*
 * Adapts the event subscriber callback to the static y_2.a overloads: trigger casts the event to
 * one of four internal event types and forwards it with the captured manager.
 */
package app.dispatch;

import com.braze.events.IEventSubscriber;

/**
 * Event subscriber that forwards events to {@link com.braze.managers.y_2},
 * chosen by kind.
 */
public final class SessionEventSubscriber implements IEventSubscriber {
    public final com.braze.managers.y_2 manager;
    public final int kind;

    public SessionEventSubscriber(com.braze.managers.y_2 manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void trigger(Object evt) {
        // Each branch's cast selects a different y_2.a overload. Kinds 0 to 2 are explicit, and 3
        // or any other value takes the h_2 branch.
        switch (kind) {
            case 0:
                // An event of the wrong type throws ClassCastException, while null passes through
                // and reaches the overload as null.
                com.braze.managers.y_2.a(
                        manager,
                        (com.braze.events.internal.a0_2) evt);
                break;
            case 1:
                com.braze.managers.y_2.a(
                        manager,
                        (com.braze.events.internal.b0_2) evt);
                break;
            case 2:
                com.braze.managers.y_2.a(
                        manager,
                        (com.braze.events.internal.o_2) evt);
                break;
            default:
                com.braze.managers.y_2.a(
                        manager,
                        (com.braze.events.internal.h_2) evt);
                break;
        }
    }
}
