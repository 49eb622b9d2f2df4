/*
 * Turns each of thirty parameterless static calls into an ActionCallback chosen by a single int.
 * invoke() runs the selected call and returns its result, so an instance carries no argument
 * beyond the selector.
 */
package app.dispatch;

import com.braze.managers.b0_2;
import com.braze.managers.l0_2;

public final class NoArgCallable implements callback.ActionCallback {
    /**
     * Set only in the constructor, so an instance always runs the same call.
     */
    public final int selector;

    public NoArgCallable(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 6 go to b0_2; 7 to 18 go to f_2, g_2 and h_2; 19 and 20 go to i_2; 21 goes to
        // k_2; 22 goes to l0_2; and 23 to 28 go to m. Case 29 and any unlisted value run m.q.
        switch (this.selector) {
            case 0:
                return b0_2.h();
            case 1:
                return b0_2.i();
            case 2:
                return b0_2.d();
            case 3:
                return b0_2.e();
            case 4:
                return b0_2.b();
            case 5:
                return b0_2.j();
            case 6:
                return b0_2.k();
            case 7:
                // Cases 7, 8 and 10 pass a literal null as their single argument. Case 10 casts it
                // to d_2 to select that h_2.b overload rather than the no-argument one used by
                // case 11.
                return com.braze.managers.f_2.b(null);
            case 8:
                return com.braze.managers.g_2.c(null);
            case 9:
                return com.braze.managers.h_2.d();
            case 10:
                return com.braze.managers.h_2.b((com.braze.managers.d_2) null);
            case 11:
                return com.braze.managers.h_2.b();
            case 12:
                return com.braze.managers.h_2.c();
            case 13:
                return com.braze.managers.h_2.l();
            case 14:
                return com.braze.managers.h_2.k();
            case 15:
                return com.braze.managers.h_2.h();
            case 16:
                return com.braze.managers.h_2.i();
            case 17:
                return com.braze.managers.h_2.g();
            case 18:
                return com.braze.managers.h_2.f();
            case 19:
                return com.braze.managers.i_2.a();
            case 20:
                return com.braze.managers.i_2.b();
            case 21:
                return com.braze.managers.k_2.c();
            case 22:
                return l0_2.a();
            case 23:
                return com.braze.managers.m.t();
            case 24:
                return com.braze.managers.m.b();
            case 25:
                return com.braze.managers.m.y();
            case 26:
                return com.braze.managers.m.c();
            case 27:
                return com.braze.managers.m.a();
            case 28:
                return com.braze.managers.m.p();
            default:
                return com.braze.managers.m.q();
        }
    }
}
