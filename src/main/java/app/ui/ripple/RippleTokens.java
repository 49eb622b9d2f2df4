/*
 * Holds a single float, RippleRadius, set to 10 when the class loads.
 */
package app.ui.ripple;

import androidx.compose.ui.unit.Dp;

public abstract class RippleTokens {

    public static final float RippleRadius;

    static {
        Dp.Companion base = Dp.Companion;
        RippleRadius = (float) 10;
    }
}
