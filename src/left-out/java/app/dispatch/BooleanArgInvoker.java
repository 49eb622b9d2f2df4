/*
 * Defers a call on a captured boolean: invoke() picks one static library method by kind, passes it
 * the flag and returns its result.
 */
package app.dispatch;

/**
 * Callback that forwards the held flag, chosen by kind.
 */
public final class BooleanArgInvoker implements ob.a_2 {
    public final boolean flag;
    public final int kind;

    public BooleanArgInvoker(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 6 each map to one method; any other value, negative ones included, falls
        // through to DefaultBrazeImageLoader.l.
        switch (kind) {
            case 0: return com.braze.managers.BrazeGeofenceManager.s(flag);
            case 1: return com.braze.managers.BrazeGeofenceManager.d(flag);
            case 2:
                return com.braze.ui.inappmessage.InAppMessageManagerBase.b(flag);
            case 3: return com.braze.Braze.e1(flag);
            case 4: return com.braze.Braze.j0(flag);
            case 5: return com.braze.Braze.k0(flag);
            case 6:
                return com.braze.Braze.Companion.b(flag);
            default: return com.braze.images.DefaultBrazeImageLoader.l(flag);
        }
    }
}
