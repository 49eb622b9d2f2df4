package app.form;

import app.function.ActionFn;
import app.function.SuspendFunction2;
import app.model.FieldModel;
import app.util.Unit;

public final class BooleanValueAction implements ActionFn {
    @Override
    public final Object invoke(Object obj) {
        // Both kinds behave the same: the boolean is sent with the field key as "true" or "false".
        switch (kind) {
            case 0:
                // obj must be a non-null Boolean, or unboxing throws NullPointerException.
                boolean value = (boolean) obj;
                String value1 = String.valueOf(value);
                action.invoke(field.key, value1);
                return Unit.INSTANCE;
            default:
                value = (boolean) obj;
                value1 = String.valueOf(value);
                action.invoke(field.key, value1);
                return Unit.INSTANCE;
        }
    }

    public final FieldModel field;
    public final int kind;
    public final SuspendFunction2 action;

    public BooleanValueAction(SuspendFunction2 action, FieldModel model, int kind) {
        this.kind = kind;
        this.action = action;
        this.field = model;
    }
}
