package app.session;

/**
 * Mutable Range slot, null until assigned.
 */
public final class WindowBuilder {
    public Range window = null;
}
