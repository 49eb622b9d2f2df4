/*
 * Base type for navigation targets. Its constructor is private, so subclasses must be nested
 * inside it, and Empty is the only one here.
 */
package app.discussion.ui;

public abstract class NavigationTarget {
    public /* synthetic */ NavigationTarget(int i2) {
        this();
    }

    private NavigationTarget() {
    }

    public static final class Empty extends NavigationTarget {
        /**
         * Empty keeps no state and shares one instance, so the same object is passed around each
         * time.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(0);
        }
    }
}
