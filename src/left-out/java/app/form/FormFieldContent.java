/*
 * Captures every argument of one form input field and replays them when invoked with a Composer,
 * forwarding them to FormFields.inputField so the field can be drawn later as deferred composable
 * content.
 */
package app.form;

import app.compose.FormState;
import app.function.ActionFn;
import app.function.SuspendFunction2;
import app.runtime.Composer;
import app.util.Unit;

import com.google.android.gms.internal.cast.Q5_2;

public final class FormFieldContent implements SuspendFunction2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked above; the change flags come from labelRes
        // with bit 0 forced on, so labelRes 4 is sent to Q5_2.V as 5.
        int changedFlags = Q5_2.V(labelRes | 0x1);
        FormFields.inputField(formState, label, hint, enabled, value, onChange, flags, onInput, composer, changedFlags, hintRes);
        return Unit.INSTANCE;
    }

    public final FormState formState;
    public final String label;
    public final String hint;
    public final boolean enabled;
    public final String value;
    public final ActionFn onChange;
    public final int flags;
    public final ActionFn onInput;
    public final int labelRes;
    public final int hintRes;

    /**
     * The parameters z, str, i and i2 map to enabled, value, labelRes and hintRes in that order.
     */
    public FormFieldContent(FormState formState, String label, String hint, boolean z, String str, ActionFn onChange, int flags, ActionFn onInput, int i, int i2) {
        this.formState = formState;
        this.label = label;
        this.hint = hint;
        this.enabled = z;
        this.value = str;
        this.onChange = onChange;
        this.flags = flags;
        this.onInput = onInput;
        this.labelRes = i;
        this.hintRes = i2;
    }
}
