/*
 * Models course screen states as two singletons, Loading and Error, each compared by type and
 * printing a fixed label.
 */
package app.course3;

public abstract class UiState {
    public static final class LoadingState extends UiState {
        public final boolean equals(Object obj) {
            // Equality by type makes every LoadingState equal the shared instance, and the
            // constant hash matches that.
            return this == obj || (obj instanceof LoadingState);
        }

        public final int hashCode() {
            return -1866790425;
        }

        public final String toString() {
            return "Loading";
        }

        private LoadingState() {
            super(0);
        }

        public static final LoadingState instance = new LoadingState();
    }

    public static final class ErrorState extends UiState {
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof ErrorState);
        }

        public final int hashCode() {
            return -240703117;
        }

        public final String toString() {
            return "Error";
        }

        private ErrorState() {
            super(0);
        }

        public static final ErrorState instance = new ErrorState();
    }

    /**
     * The int is ignored and only chains to the private constructor, which lets the nested
     * subclasses call super(0).
     */
    public UiState(int marker) {
        this();
    }

    private UiState() {
    }
}
