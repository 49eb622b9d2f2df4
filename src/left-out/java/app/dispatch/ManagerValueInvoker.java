package app.dispatch;

/**
 * Callback that forwards to {@link com.braze.managers.m} with the held
 * manager, chosen by kind.
 */
public final class ManagerValueInvoker implements ob.a_2 {
    public final com.braze.managers.m manager;
    public final int kind;

    public ManagerValueInvoker(com.braze.managers.m manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return com.braze.managers.m.c(manager);
            case 1: return com.braze.managers.m.b(manager);
            // Any kind besides 0 and 1 calls a(manager).
            default: return com.braze.managers.m.a(manager);
        }
    }
}
