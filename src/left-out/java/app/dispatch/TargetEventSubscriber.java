/*
 * Adapts four static event handlers to IEventSubscriber. trigger() casts both the stored target
 * and the incoming event to the types the selector implies, then forwards them to that handler.
 */
package app.dispatch;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.c0_2;
import com.braze.managers.k0_2;

public final class TargetEventSubscriber implements IEventSubscriber {
    public final Object target;
    public final int selector;

    public TargetEventSubscriber(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void trigger(Object event) {
        // Both the target and the event type must match the selector. For example, selector 1
        // needs a k0_2 target and a p_2 event, and either mismatch throws ClassCastException.
        switch (this.selector) {
            case 0:
                com.braze.managers.i_2.a((com.braze.managers.i_2) this.target, (com.braze.events.internal.y_2) event);
                return;
            case 1:
                k0_2.a((k0_2) this.target, (com.braze.events.internal.p_2) event);
                return;
            case 2:
                com.braze.triggers.managers.f_2.a((com.braze.triggers.managers.f_2) this.target, (c0_2) event);
                return;
            default:
                com.braze.dispatch.h_2.a((com.braze.dispatch.h_2) this.target, (com.braze.events.internal.dispatchmanager.c_2) event);
                return;
        }
    }
}
