/*
 * Adapts five h_2.a overloads to IEventSubscriber. trigger() casts the incoming event to the type
 * the selector names and passes it, with the stored h_2 instance, to the overload taking that
 * type.
 */
package app.dispatch;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;

public final class UserChangeSubscriber implements IEventSubscriber {
    public final com.braze.managers.h_2 manager;
    public final int selector;

    public UserChangeSubscriber(com.braze.managers.h_2 manager, int i) {
        this.selector = i;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object event) {
        // Each selector expects a specific event type; for example, 3 expects a
        // BrazeUserChangeEvent, and 4 or any unlisted value expects a d_2 event. A different event
        // makes the cast throw ClassCastException.
        switch (this.selector) {
            case 0:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.q_2) event);
                return;
            case 1:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.c_2) event);
                return;
            case 2:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.b_2) event);
                return;
            case 3:
                com.braze.managers.h_2.a(this.manager, (BrazeUserChangeEvent) event);
                return;
            default:
                com.braze.managers.h_2.a(this.manager, (com.braze.events.internal.d_2) event);
                return;
        }
    }
}
