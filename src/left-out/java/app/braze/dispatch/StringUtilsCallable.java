/*
 * Binds one string to a chosen helper so the call can run later through the a_2 interface. The
 * constructor stores the string and an integer kind, and invoke() passes the stored string to the
 * helper that the kind selects and returns whatever that helper returns. Nothing here checks or
 * changes the string, so a null input reaches the helper as it is.
 */
package app.braze.dispatch;

import com.braze.storage.p_2;
import com.braze.storage.u_2;
import com.braze.storage.v_2;
import com.braze.storage.x_2;
import com.braze.storage.y_2;
import com.braze.storage.z_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;

import ob.a_2;

/**
 * Runs one of several static helpers on the stored string, chosen by kind.
 */
public final class StringUtilsCallable implements a_2 {

    /**
     * Picks the helper; it is fixed at construction, so repeated invoke() calls always take the
     * same branch.
     */
    public final int kind;
    /**
     * Passed unchanged to the selected helper on each call; it may be null, since nothing here
     * checks it.
     */
    public final String input;

    /**
     * The string comes first and the kind second, unlike the key/value callable in this package.
     */
    public StringUtilsCallable(String input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 28 map one to one onto helpers; kind 29 and any other unlisted value,
        // negatives included, run the last helper in the default branch.
        switch (kind) {
            case 0:
                return p_2.j(input);
            case 1:
                return p_2.b(input);
            case 2:
                return p_2.h(input);
            case 3:
                return p_2.l(input);
            case 4:
                return p_2.m(input);
            case 5:
                return p_2.k(input);
            case 6:
                return u_2.a(input);
            case 7:
                return v_2.a(input);
            case 8:
                return x_2.a(input);
            case 9:
                return y_2.b(input);
            case 10:
                return z_2.a(input);
            case 11:
                return BrazeFileUtils.c(input);
            case 12:
                return BrazeFileUtils.h(input);
            case 13:
                return BrazeImageUtils.p(input);
            case 14:
                return BrazeLogger.g(input);
            case 15:
                return BrazeLogger.h(input);
            case 16:
                return BrazeLogger.e(input);
            case 17:
                return BrazeLogger.c(input);
            case 18:
                return BrazeLogger.a(input);
            case 19:
                return DateTimeUtils.b(input);
            case 20:
                return JsonUtils.a(input);
            case 21:
                return JsonUtils.d(input);
            case 22:
                return PermissionUtils.h(input);
            case 23:
                return ReflectionUtils.b(input);
            case 24:
                return ValidationUtils.a(input);
            case 25:
                return ValidationUtils.k(input);
            case 26:
                return ValidationUtils.i(input);
            case 27:
                return WebContentUtils.l(input);
            case 28:
                return WebContentUtils.h(input);
            default:
                return WebContentUtils.g(input);
        }
    }
}
