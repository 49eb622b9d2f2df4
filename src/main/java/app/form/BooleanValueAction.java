/*
 * Adapts a boolean callback into a named string update: the boolean becomes "true" or "false" and
 * is passed with the field's name to the two-argument action.
 */
package app.form;

import form.FormField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanValueAction implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        // kind 0 and every other kind make the same call.
        switch (kind) {
            case 0:
                // A null argument fails with NullPointerException when unboxed.
                boolean value = (boolean) obj;
                String value1 = String.valueOf(value);
                action.invoke(field.getName(), value1);
                return Unit.INSTANCE;
            default:
                value = (boolean) obj;
                value1 = String.valueOf(value);
                action.invoke(field.getName(), value1);
                return Unit.INSTANCE;
        }
    }

    public final FormField field;
    public final int kind;
    public final Function2<Object, Object, Object> action;

    public BooleanValueAction(Function2<Object, Object, Object> action, FormField model, int kind) {
        this.kind = kind;
        this.action = action;
        this.field = model;
    }
}
