/*
 * Stores a toggle's state, its four boolean flags and its callback, and on invoke forwards them
 * with a Composer to y7_2.i, returning Unit.
 */
package app.form;

import app.compose.FormState;
import app.function.ActionFn;
import app.function.SuspendFunction2;
import app.runtime.Composer;
import app.util.Unit;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

public final class ToggleContent implements SuspendFunction2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are the constant 24576 with bit 0 set (24577), so they never depend on the
        // Integer argument, which is only null-checked.
        int changedFlags = Q5_2.V(24576 | 0x1);
        y7_2.i(state, checked, enabled, visible, required, onToggle, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final FormState state;
    public final boolean checked;
    public final boolean enabled;
    public final boolean visible;
    public final boolean required;
    public final ActionFn onToggle;

    /**
     * z, z2, z3 and z4 map in order to checked, enabled, visible and required.
     */
    public ToggleContent(FormState formState, boolean z, boolean z2, boolean z3, boolean z4, ActionFn onToggle, int size) {
        this.state = formState;
        this.checked = z;
        this.enabled = z2;
        this.visible = z3;
        this.required = z4;
        this.onToggle = onToggle;
    }
}
