/*
 * Abstract base for states; the int constructor ignores its argument and delegates to the private
 * no-argument one.
 */
package app.compose.state;

public abstract class SealedStateBase {

    public SealedStateBase(int i) {
        this();
    }

    private SealedStateBase() {
    }

    public static final class InitialState extends SealedStateBase {
        static {
            new InitialState();
        }

        private InitialState() {
            super(0);
        }
    }
}
