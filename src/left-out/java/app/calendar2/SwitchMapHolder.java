package app.calendar2;

import vd.o_2;

/**
 * Maps the enum's ordinals to the case numbers used when switching over it.
 */
public abstract class SwitchMapHolder {
    public static final int[] caseByOrdinal;

    static {
        int[] cases = new int[o_2.values().length];
        // Each lookup catches NoSuchFieldError, so a missing constant leaves its slot at 0, which
        // matches no case.
        try {
            cases[o_2.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[o_2.GOOGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        caseByOrdinal = cases;
    }
}
