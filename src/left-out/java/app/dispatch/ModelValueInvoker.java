/*
 * Defers one call with a captured model to a static r_2 method picked by kind.
 */
package app.dispatch;

/**
 * Callback that forwards to {@code com.braze.managers.r_2} with a single
 * model argument.
 */
public final class ModelValueInvoker implements ob.a_2 {
    public final com.braze.models.l_2 model;
    public final int kind;

    public ModelValueInvoker(com.braze.models.l_2 model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 3 reach b, c, d and e; 4 and any other value reach a.
        switch (kind) {
            case 0: return com.braze.managers.r_2.b(model);
            case 1: return com.braze.managers.r_2.c(model);
            case 2: return com.braze.managers.r_2.d(model);
            case 3: return com.braze.managers.r_2.e(model);
            default: return com.braze.managers.r_2.a(model);
        }
    }
}
