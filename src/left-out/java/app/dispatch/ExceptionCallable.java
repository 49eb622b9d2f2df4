/*
 * Holds an exception and a selector; invoke() hands the exception to one of three static methods
 * chosen by the selector and returns that method's result unchanged.
 */
package app.dispatch;

import com.braze.support.BrazeImageUtils;

public final class ExceptionCallable implements callback.ActionCallback {
    public final Exception exception;
    public final int selector;

    public ExceptionCallable(Exception exc, int i) {
        this.selector = i;
        this.exception = exc;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; 2 and any other value reach the default call.
        switch (this.selector) {
            case 0:
                return com.braze.managers.a_2.a(this.exception);
            case 1:
                return BrazeImageUtils.m(this.exception);
            default:
                return com.braze.communication.dust.c_2.a(this.exception);
        }
    }
}
