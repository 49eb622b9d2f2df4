package app.di;

/**
 * Closed set of screen states; each subclass has a single shared instance.
 */
public abstract class ScreenState {
    /**
     * The marker is ignored; it only lets subclasses reach the private constructor.
     */
    public ScreenState(int marker) {
        this();
    }

    private ScreenState() {}

    public static final class Idle extends ScreenState {
        /**
         * Sole instance; compare by identity.
         */
        public static final ScreenState.Idle INSTANCE = new ScreenState.Idle();

        private Idle() {
            super(0);
        }
    }

    public static final class Ready extends ScreenState {
        public static final ScreenState.Ready INSTANCE = new ScreenState.Ready();

        private Ready() {
            super(0);
        }
    }
}
