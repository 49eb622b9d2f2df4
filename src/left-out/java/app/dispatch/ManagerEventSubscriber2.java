/*
 * Adapts static a0_2 handlers to IEventSubscriber. trigger() casts the incoming event to the type
 * the selector names and passes it, with the stored a0_2 instance, to the a0_2.a overload for that
 * type.
 */
package app.dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.managers.a0_2;

public final class ManagerEventSubscriber2 implements IEventSubscriber {
    public final a0_2 manager;
    public final int selector;

    public ManagerEventSubscriber2(a0_2 manager2, int i) {
        this.selector = i;
        this.manager = manager2;
    }

    @Override
    public final void trigger(Object event) {
        // The selector must agree with the event type delivered here, or the cast throws
        // ClassCastException. Selector 4 and unlisted values expect a d_2 event.
        switch (this.selector) {
            case 0:
                a0_2.a(this.manager, (com.braze.events.internal.r_2) event);
                return;
            case 1:
                a0_2.a(this.manager, (com.braze.events.internal.q_2) event);
                return;
            case 2:
                a0_2.a(this.manager, (com.braze.events.internal.k_2) event);
                return;
            case 3:
                a0_2.a(this.manager, (com.braze.events.internal.j_2) event);
                return;
            default:
                a0_2.a(this.manager, (com.braze.events.internal.d_2) event);
                return;
        }
    }
}
