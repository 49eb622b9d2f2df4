/*
 * Abstract base for search view states whose int constructor ignores its value; LoadingState is a
 * single shared instance printed as "Loading".
 */
package app.search;

public abstract class ViewState {
    public ViewState(int i) {
        this();
    }

    private ViewState() {
    }

    public static final class LoadingState extends ViewState {
        public static final LoadingState instance = new LoadingState();

        private LoadingState() {
            super(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any LoadingState equals any other, matching the constant hashCode below.
            if (!(other instanceof ViewState.LoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2004150658;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }
}
