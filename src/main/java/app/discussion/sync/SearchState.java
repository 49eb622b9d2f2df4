/*
 * Base type for the discussion search state, with a singleton Loading subclass. SearchBarContent
 * uses Loading as the starting value when it observes the model's search state. Equality is by
 * type, hashCode is a fixed constant, and toString returns "Loading".
 */
package app.discussion.sync;

public abstract class SearchState {
    /**
     * The int is never read; Loading calls this constructor with 0.
     */
    public SearchState(int marker) {
        this();
    }

    private SearchState() {}

    public static final class Loading extends SearchState {
        public static final SearchState.Loading INSTANCE = new SearchState.Loading();

        private Loading() {
            super(0);
        }

        /**
         * Any SearchState.Loading compares equal to INSTANCE.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SearchState.Loading)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -611007188;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }
}
