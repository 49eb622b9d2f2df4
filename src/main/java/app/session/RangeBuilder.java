package app.session;

/**
 * Mutable start and end values, each beginning at 0.
 */
public final class RangeBuilder {
    public long start = 0;
    public long end = 0;
}
