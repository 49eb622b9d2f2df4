/*
 * Adapts a two-argument ob.e_2 call into one of two screen calls picked by kind: kind 0 draws
 * DatesComposables.DatesScreen and any other kind draws PhotoPickers.PhotoPicker, each given
 * flagA, flagB, onAction and a derived changed value. The untyped first and second fields are cast
 * inside each branch, so they must hold the types that branch expects, or a ClassCastException is
 * thrown.
 */
package account.viewmodel;

import app.photo.PhotoPickers;
import app.photo.model.PhotoPickerState;
import app.sync.AuthState;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import n0.u_2;

public final class ComposeWrapper implements ob.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flagA;
    public final boolean flagB;
    public final ob.c_2 onAction;
    public final int changedFlags;

    public ComposeWrapper(Object first, Object second, boolean flagA, boolean flagB, ob.c_2 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                DatesUIState host = (DatesUIState) first;
                AuthState authState = (AuthState) second;
                u_2 composer = (u_2) p1;
                ((Integer) p2).getClass();
                // changedFlags with bit 0 forced on goes through Q5_2.V; for example, changedFlags
                // 6 becomes 7 first.
                int changed = Q5_2.V(changedFlags | 1);
                DatesComposables.DatesScreen(host, authState, flagA, flagB, onAction, composer, changed);
                return E_2.a;
            }
            // Any kind other than 0 lands here, including negatives, so first must then hold an
            // A0.w_2.
            default: {
                PhotoPickers.PhotoPicker(
                        (A0.w_2) first,
                        (PhotoPickerState) second, flagA, flagB,
                        onAction,
                        (u_2) p1,
                        Q5_2.V(changedFlags | 1));
                return E_2.a;
            }
        }
    }
}
