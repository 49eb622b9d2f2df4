/*
 * Defers one call that takes a captured internal event object; the kind picks which of two static
 * targets receives it.
 */
package app.dispatch;

/**
 * Callback that forwards a single event argument, chosen by kind.
 */
public final class EventRequestInvoker implements ob.a_2 {
    public final com.braze.events.internal.o_2 event;
    public final int kind;

    public EventRequestInvoker(com.braze.events.internal.o_2 event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 goes to y_2.a; every other kind goes to g_2.a.
        switch (kind) {
            case 0: return com.braze.managers.y_2.a(event);
            default: return com.braze.requests.framework.g_2.a(event);
        }
    }
}
