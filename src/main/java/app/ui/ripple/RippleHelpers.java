/*
 * An empty class; the int constructor ignores its argument and calls the private one.
 */
package app.ui.ripple;

public final class RippleHelpers {

    public RippleHelpers(int i) {
        this();
    }

    private RippleHelpers() {
    }
}
