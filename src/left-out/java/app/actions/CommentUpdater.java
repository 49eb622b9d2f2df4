/*
 * Defers a call to y7_2.b until a two-argument e_2 invocation arrives. The constructor captures
 * the context, density, comment, the f_2 and c_2 values and flags; invoke casts its first argument
 * to u_2, ignores the second, and forwards everything together with Q5_2.V(7), then always returns
 * E_2.a.
 */
package app.actions;

import A0.w_2;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import ef.ItemEntry;

import n0.u_2;

import ob.c_2;
import ob.e_2;
import ob.f_2;

public final class CommentUpdater implements e_2 {
    public final w_2 context;
    public final float density;
    public final ItemEntry comment;
    public final f_2 onAction;
    public final c_2 onUpdate;
    public final int flags;

    public CommentUpdater(w_2 w2, float f, ItemEntry itemEntry, f_2 composableContent, c_2 actionFn, int i, int i2) {
        this.context = w2;
        this.density = f;
        this.comment = itemEntry;
        this.onAction = composableContent;
        this.onUpdate = actionFn;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object unused) {
        u_2 composer = (u_2) composerObj;
        int selector = Q5_2.V(7);
        y7_2.b(context, density, comment, onAction, onUpdate, composer, selector, flags);
        return E_2.a;
    }
}
