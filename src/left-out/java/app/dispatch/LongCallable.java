/*
 * Binds a long value to a selector so one ActionCallback class covers eleven single-long calls.
 * invoke() passes the value to the chosen static method or, for selector 6, wraps it in a new
 * model.Marker.
 */
package app.dispatch;

import com.braze.managers.a0_2;

public final class LongCallable implements callback.ActionCallback {
    public final int selector;
    public final long value;

    /**
     * The long comes first and the selector second, the reverse of LongManagerCallable's time and
     * selector order relative to the other argument.
     */
    public LongCallable(long j, int i) {
        this.selector = i;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        // Selector 10, any larger value and any negative value all reach the default call.
        switch (this.selector) {
            case 0:
                return a0_2.a(this.value);
            case 1:
                return com.braze.managers.h_2.a(this.value);
            case 2:
                return com.braze.managers.i_2.a(this.value);
            case 3:
                return com.braze.managers.m.b(this.value);
            case 4:
                return com.braze.managers.n_2.a(this.value);
            case 5:
                return com.braze.managers.r_2.a(this.value);
            case 6:
                return new model.Marker(this.value);
            case 7:
                return com.braze.models.outgoing.event.a_2.b(this.value);
            case 8:
                return com.braze.triggers.managers.d_2.a(this.value);
            case 9:
                return com.braze.triggers.managers.f_2.a(this.value);
            default:
                return com.braze.dispatch.f_2.c(this.value);
        }
    }
}
