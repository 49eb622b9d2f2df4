/*
 * Holds an untyped argument and a selector; invoke() passes the argument, as an Object, to one of
 * six static methods and returns its result.
 */
package app.dispatch;

import com.braze.managers.b0_2;

public final class ObjectCallable implements callback.ActionCallback {
    public final Object arg;
    public final int selector;

    public ObjectCallable(int i, Object obj) {
        this.selector = i;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        // Cases 2 to 5 all go to d_2, through c, d, a and b in that order; selector 5 and unlisted
        // values reach b.
        switch (this.selector) {
            case 0:
                return b0_2.a(this.arg);
            case 1:
                return com.braze.requests.c_2.a(this.arg);
            case 2:
                return com.braze.support.d_2.c(this.arg);
            case 3:
                return com.braze.support.d_2.d(this.arg);
            case 4:
                return com.braze.support.d_2.a(this.arg);
            default:
                return com.braze.support.d_2.b(this.arg);
        }
    }
}
