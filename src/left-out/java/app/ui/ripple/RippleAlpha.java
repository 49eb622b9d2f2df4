/*
 * A fieldless value type whose instances are all equal, with a fixed hash and text.
 */
package app.ui.ripple;

import naming.NameUtils;

public final class RippleAlpha {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines 0.16, then 0.1, then 0.08 through NameUtils.combineHash and adds the
        // hash of 0.1; no instance state is used, so the result is constant, matching equals.
        return Float.hashCode(0.1f) + NameUtils.combineHash(0.08f, NameUtils.combineHash(0.1f, Float.hashCode(0.16f) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
