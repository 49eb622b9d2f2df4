package app.calendar2;

import app.model.CalendarType;

/**
 * Maps the enum's ordinals to the case numbers used when switching over it.
 */
public abstract class SwitchMapHolder {
    public static final int[] caseByOrdinal;

    static {
        int[] cases = new int[CalendarType.values().length];
        // Each lookup catches NoSuchFieldError, so a missing constant leaves its slot at 0, which
        // matches no case.
        try {
            cases[CalendarType.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[CalendarType.GOOGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        caseByOrdinal = cases;
    }
}
