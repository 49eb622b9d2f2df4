/*
 * An empty class; the int constructor ignores its argument and calls the private one.
 */
package app.ui.ripple;

public final class RippleConstants {

    public RippleConstants(int i) {
        this();
    }

    private RippleConstants() {
    }
}
