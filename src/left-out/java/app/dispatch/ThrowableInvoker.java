package app.dispatch;

/**
 * Callback that forwards the held {@link Throwable}, chosen by kind.
 */
public final class ThrowableInvoker implements ob.a_2 {
    public final Throwable error;
    public final int kind;

    public ThrowableInvoker(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return com.braze.managers.m.b(error);
            // Any kind other than 0 goes to Braze.l instead of the manager.
            default: return com.braze.Braze.l(error);
        }
    }
}
