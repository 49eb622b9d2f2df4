package app.ui.ripple;

import units.UnitValue;
import units.Units;

public abstract class RippleTokens {

    /**
     * The int literal 10 is stored as a float.
     */
    public static final float RippleRadius;

    static {
        UnitValue base = Units.DEFAULT;
        RippleRadius = (float) 10;
    }
}
