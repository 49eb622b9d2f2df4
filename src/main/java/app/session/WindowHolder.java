package app.session;

/**
 * Immutable wrapper around one Range, which may be null; SENTINEL is fixed at 0.
 */
public final class WindowHolder {
    public static final int SENTINEL;
    public final Range window;

    static {
        SENTINEL = 0;
        new WindowBuilder();
    }

    public WindowHolder(Range range) {
        this.window = range;
    }
}
