/*
 * An abstract state base with a singleton Idle subclass; the int constructor ignores its argument
 * and delegates to the private one.
 */
package app.comments;

public abstract class ContentState {

    public ContentState(int i) {
        this();
    }

    private ContentState() {
    }

    public static final class Idle extends ContentState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(0);
        }
    }
}
