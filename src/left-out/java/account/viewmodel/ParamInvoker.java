/*
 * Routes a two-argument ob.e_2 call to one of five content calls chosen by kind. Each call gets
 * the stored A0.w_2 owner, the u_2 cast from the first argument, and Q5_2.V(1). Kind 0 draws the
 * dates empty state, 1 a placeholder, 2 x_2.e and 3 a track header; any other value draws the
 * downloads empty state.
 */
package account.viewmodel;

import app.course5.TrackSheet;
import app.download.DownloadScreens;
import app.ui.common.Placeholders;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import n0.u_2;

public final class ParamInvoker implements ob.e_2 {
    public final int kind;
    public final A0.w_2 owner;

    public ParamInvoker(A0.w_2 owner, int ignored, int id) {
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        u_2 composer = (u_2) p1;
        ((Integer) p2).getClass();
        switch (kind) {
            case 0: {
                // Every branch passes the constant 1 through Q5_2.V, because no changed flags are
                // stored on this object.
                int changed = Q5_2.V(1);
                DatesComposables.EmptyState(owner, composer, changed);
                return E_2.a;
            }
            case 1: {
                int changed_0 = Q5_2.V(1);
                Placeholders.Placeholder(owner, composer, changed_0);
                return E_2.a;
            }
            case 2: {
                int changed_1 = Q5_2.V(1);
                com.google.android.gms.internal.cast.x_2.e(owner, composer, changed_1);
                return E_2.a;
            }
            case 3: {
                int changed_2 = Q5_2.V(1);
                TrackSheet.TrackHeader(owner, composer, changed_2);
                return E_2.a;
            }
            default: {
                int changed_3 = Q5_2.V(1);
                DownloadScreens.EmptyState(owner, composer, changed_3);
                return E_2.a;
            }
        }
    }
}
