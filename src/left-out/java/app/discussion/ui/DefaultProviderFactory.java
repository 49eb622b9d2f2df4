/*
 * Supplies default values chosen by an integer case number fixed at construction; each invoke runs
 * the branch for that number. Nothing is cached, so every invoke calls its provider again.
 */
package app.discussion.ui;

import com.braze.Braze;
import com.braze.ui.support.ViewUtils;
import com.braze.ui.widget.BaseCardView;
import com.google.android.gms.internal.cast.y7_2;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import cb.Unit;
import ob.Function0;

public final /* synthetic */ class DefaultProviderFactory implements Function0 {
    public final /* synthetic */ int type;

    public /* synthetic */ DefaultProviderFactory(int i2) {
        this.type = i2;
    }

    @Override
    public final Object invoke() {
        // Any number outside 0 to 28, negative ones included, falls to the default branch and
        // returns Braze.i0().
        switch (this.type) {
            case 0:
                return y7_2.H(Boolean.FALSE);
            case 1:
                return DebugProbesImpl.a();
            case 2:
                return new l0.u_2();
            case 3:
                return ViewUtils.c();
            case 4:
                return ViewUtils.d();
            case 5:
                return ViewUtils.h();
            case 6:
                return ViewUtils.e();
            case 7:
                return ViewUtils.g();
            case 8:
                // Cases 8 to 12 all return Unit, so picking any of these five numbers gives the
                // same result.
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return BaseCardView.b();
            case 14:
                // Case 14 makes the same call as case 0.
                return y7_2.H(Boolean.FALSE);
            case 15:
                // Case 15 first passes the message to n0.w_2.d and then throws cb.g_2, so it never
                // returns a value.
                n0.w_2.d("Unexpected call to default provider");
                throw new cb.g_2();
            case 16:
                // Case 16 also never returns a value; any lookup that reaches it fails with this
                // exception.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 17:
                pe.c_2.a_2 companion = pe.c_2.c;
                // The companion is read before the return, so reaching case 17 initialises pe.c_2
                // if that has not happened yet. The result is always TRUE.
                return Boolean.TRUE;
            case 18:
                return Braze.p();
            case 19:
                return Braze.i1();
            case 20:
                return Braze.t1();
            case 21:
                return Braze.s0();
            case 22:
                return Braze.O0();
            case 23:
                return Braze.D();
            case 24:
                return Braze.u1();
            case 25:
                return Braze.Z();
            case 26:
                return Braze.W0();
            case 27:
                return Braze.x1();
            case 28:
                return Braze.A();
            default:
                return Braze.i0();
        }
    }
}
