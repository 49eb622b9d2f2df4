/*
 * Supplies default or placeholder values on demand. invoke() maps a numeric kind to a no-argument
 * static call, an app constant, a freshly built sync object, or an exception. Each call
 * re-evaluates its branch, so nothing is cached between invocations.
 */
package app.dispatch;

import app.sync.tasks.SyncDefaults;
import app.sync.tasks.SyncState;
import app.sync.tasks.SyncTheme;

/**
 * Callback that returns a default value, chosen by kind.
 */
public final class DefaultValueInvoker implements ob.a_2 {
    public final int kind;

    public DefaultValueInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 28 are explicit; 29 and above, as well as negatives, reach the default
        // branch.
        switch (kind) {
            case 0: return com.braze.managers.s0_2.h();
            case 1: return com.braze.managers.s0_2.d();
            case 2: return com.braze.managers.s0_2.e();
            case 3: return com.braze.managers.s0_2.f();
            case 4: return com.braze.managers.s0_2.b();
            case 5: return com.braze.managers.t_2.g();
            case 6: return com.braze.managers.t_2.i();
            case 7: return com.braze.managers.t_2.a();
            case 8: return com.braze.managers.t0_2.a();
            case 9: return com.braze.managers.t0_2.b();
            case 10: return com.braze.managers.t0_2.c();
            case 11: return com.braze.managers.t0_2.d();
            case 12: return com.braze.managers.t0_2.e();
            case 13: return com.braze.managers.t0_2.f();
            case 14: return com.braze.managers.v_2.a();
            case 15: return com.braze.managers.y_2.c();
            case 16: return com.braze.managers.y_2.d();
            case 17: return com.braze.managers.y_2.e();
            case 18: return com.braze.managers.y_2.b();
            case 19: return com.braze.managers.z_2.a();
            case 20: return com.braze.managers.z_2.b();
            // Returns the shared static constant, so every caller gets the same reference.
            case 21: return SyncDefaults.VALUE;
            // Cases 22 and 23 construct a new object on each invoke, so callers never share these
            // instances.
            case 22: return new SyncState();
            case 23: return new SyncTheme(0);
            // This kind never yields a value. It signals that no lifecycle owner was provided, and
            // callers must expect the exception.
            case 24: throw new IllegalStateException(
                    "CompositionLocal LocalLifecycleOwner not present");
            case 25: return com.braze.models.Banner.b();
            case 26: return com.braze.models.FeatureFlag.b();
            case 27: return com.braze.models.a_2.a();
            case 28: return com.braze.models.a_2.b();
            // Also reached by any unlisted kind, so a mistyped kind silently returns this model
            // default.
            default: return com.braze.models.n_2.b();
        }
    }
}
