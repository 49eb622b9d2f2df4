/*
 * Base type for the course screen state, with two singleton subclasses: Empty and Loading. Each
 * subclass calls the public int constructor, which ignores its argument and delegates to the
 * private one. Equality is by type, hashCode is a fixed constant per subclass, and toString
 * returns the subclass name.
 */
package app.course2;

public abstract class UiState {
    /**
     * The int is never read; it only selects this constructor.
     */
    public UiState(int marker) {
        this();
    }

    private UiState() {}

    public static final class Empty extends UiState {
        public static final UiState.Empty INSTANCE = new UiState.Empty();

        private Empty() {
            super(0);
        }

        /**
         * Any UiState.Empty compares equal, and with a single private constructor only INSTANCE
         * exists.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState.Empty)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2028529314;
        }

        @Override
        public final String toString() {
            return "Empty";
        }
    }

    public static final class Loading extends UiState {
        public static final UiState.Loading INSTANCE = new UiState.Loading();

        private Loading() {
            super(0);
        }

        /**
         * Same type-based equality as Empty, paired with its own constant hashCode.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState.Loading)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1461993809;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }
}
