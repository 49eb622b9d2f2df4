/*
 * Draws one of two bottom bars for a host A0.w_2, an ob.a_2 content and an enabled flag. The
 * constructor decides which bar is drawn. The one taking content before enabled fixes kind 1,
 * which draws BottomBars.BottomActionBar. The one taking enabled before content fixes kind 0,
 * which draws DatesComposables.BottomBar.
 */
package account.viewmodel;

import app.ui.bar.BottomBars;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import n0.u_2;

public final class SurfaceLambda implements ob.e_2 {
    public final int kind;
    public final A0.w_2 host;
    public final ob.a_2 content;
    public final boolean enabled;
    public final int changedFlags;

    public SurfaceLambda(A0.w_2 host, ob.a_2 content, boolean enabled, int changedFlags) {
        this.kind = 1;
        this.host = host;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        u_2 composer = (u_2) p1;
        ((Integer) p2).getClass();
        switch (kind) {
            case 0:
                // changedFlags with bit 0 set goes through Q5_2.V and leads the argument list; for
                // example, 4 becomes 5.
                DatesComposables.BottomBar(Q5_2.V(this.changedFlags | 1),
                        host, composer, content, enabled);
                return E_2.a;

            // Kind 1 and every value other than 0 land here.
            default:
                BottomBars.BottomActionBar(Q5_2.V(this.changedFlags | 1),
                        host, composer, content, enabled);
                return E_2.a;
        }
    }

    public SurfaceLambda(A0.w_2 host, boolean enabled, ob.a_2 content, int changedFlags) {
        this.kind = 0;
        this.host = host;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
