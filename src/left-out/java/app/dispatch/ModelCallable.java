/*
 * Holds an i_2 model and a selector; invoke() hands the model to one of ten static methods across
 * manager, storage and dispatch classes and returns that method's result.
 */
package app.dispatch;

import com.braze.storage.f0_2;

public final class ModelCallable implements callback.ActionCallback {
    public final com.braze.models.i_2 model;
    public final int selector;

    public ModelCallable(com.braze.models.i_2 model, int i) {
        this.selector = i;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 5 call the m methods b through g in order, and 6 to 8 call z_2, f0_2 and
        // t_2. Selector 9 or any other value calls h_2.a.
        switch (this.selector) {
            case 0:
                return com.braze.managers.m.b(this.model);
            case 1:
                return com.braze.managers.m.c(this.model);
            case 2:
                return com.braze.managers.m.d(this.model);
            case 3:
                return com.braze.managers.m.e(this.model);
            case 4:
                return com.braze.managers.m.f(this.model);
            case 5:
                return com.braze.managers.m.g(this.model);
            case 6:
                return com.braze.managers.z_2.b(this.model);
            case 7:
                return f0_2.c(this.model);
            case 8:
                return com.braze.storage.t_2.b(this.model);
            default:
                return com.braze.dispatch.h_2.a(this.model);
        }
    }
}
