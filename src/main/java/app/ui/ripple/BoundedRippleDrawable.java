/*
 * A RippleDrawable that gets a ColorDrawable mask only when bounded. An unbounded instance reports
 * itself as projected only while it computes its dirty bounds.
 */
package app.ui.ripple;

import androidx.compose.ui.graphics.Color;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class BoundedRippleDrawable extends RippleDrawable {

    public final boolean bounded;
    public Integer radius;
    public Color formatter;
    public boolean projected;

    static {
        new RippleHelpers(0);
    }

    public BoundedRippleDrawable(boolean bounded) {
        super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        // The projected flag is reset right after the super call, so isProjected returns false
        // everywhere except inside this computation.
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
