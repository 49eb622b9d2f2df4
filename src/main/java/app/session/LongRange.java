package app.session;

/**
 * Immutable min and max pair, accepted in any order without checks.
 */
public final class LongRange {
    public static final int VERSION;
    public final long min;
    public final long max;

    static {
        VERSION = 0;
        new LongRangeBuilder();
    }

    public LongRange(long min, long max) {
        this.min = min;
        this.max = max;
    }
}
