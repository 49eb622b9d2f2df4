package app.session;

/**
 * Immutable start and end pair, accepted unchecked; class loading sets VERSION to 0.
 */
public final class Range {
    public static final int VERSION;
    public final long start;
    public final long end;

    static {
        VERSION = 0;
        new RangeBuilder();
    }

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
