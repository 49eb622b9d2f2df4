/*
 * Captures PaddedIcon's arguments so the call can be replayed. invoke casts its first argument to
 * Composer, uses the second only as an Integer cast, and calls PaddedIcon with the stored values
 * and flags derived from the stored changed.
 */
package app.ui.compose3;

import app.ui.helpers.ComposableHelpersKt;

import com.google.android.gms.internal.cast.Q5_2;

import core.Unit;

import functions.SuspendFunction2;

import runtime.Composer;

public final class LayoutLambda implements SuspendFunction2 {
    public final int changed;
    public final float depth;
    public final boolean enabled;
    public final float height;
    public final float margin;
    public final int mode;
    public final float radius;
    public final int resId;
    public final float width;

    public LayoutLambda(int resId, float width, float height, float depth, float margin, float radius, boolean enabled, int changed, int mode) {
        this.resId = resId;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.margin = margin;
        this.radius = radius;
        this.enabled = enabled;
        this.changed = changed;
        this.mode = mode;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on in the stored flags before they go through Q5_2.V. For example, a
        // stored 6 becomes 7. A non-Integer second argument throws at the cast above.
        int iMask = Q5_2.V(this.changed | 1);
        ComposableHelpersKt.PaddedIcon(this.resId, this.width, this.height, this.depth, this.margin, this.radius, this.enabled, composer, iMask, this.mode);
        return Unit.INSTANCE;
    }
}
