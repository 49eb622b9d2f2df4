package app.session;

/**
 * Mutable start and end values, both beginning at 0.
 */
public final class LongRangeBuilder {
    public long start = 0;
    public long end = 0;
}
