/*
 * Wraps a no-argument call as an object implementing a_2. The constructor fixes an integer kind,
 * and each invoke() call runs the static helper that this kind selects and returns its result. The
 * object holds no other state, so one instance can be invoked many times and every call takes the
 * same branch.
 */
package app.braze.dispatch;

import Q.p_2;

import com.braze.storage.r_2;
import com.braze.storage.s_2;
import com.braze.storage.v_2;
import com.braze.storage.y_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.IntentUtils;
import com.braze.support.JsonUtils;
import com.google.android.gms.internal.cast.y7_2;

import n0.G1_2;

import ob.a_2;

/**
 * Runs one of several parameterless helpers, chosen by kind.
 */
public final class NoArgUtilsCallable implements a_2 {

    /**
     * Selects the branch in invoke(); it is final, so an instance always runs the same helper.
     */
    public final int kind;

    public NoArgUtilsCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 through 28 each pick one helper; any other value, such as 29 or -1, falls to the
        // default branch instead of failing.
        switch (kind) {
            case 0:
                return r_2.f();
            case 1:
                return r_2.d();
            case 2:
                return s_2.e();
            case 3:
                return s_2.b();
            case 4:
                return s_2.a();
            case 5:
                return s_2.d();
            case 6:
                return v_2.a();
            case 7:
                return v_2.b();
            case 8:
                return v_2.d();
            case 9:
                return y_2.b();
            case 10:
                return y7_2.H(Boolean.FALSE);
            case 11:
                {
                    // the field is only read; this case yields no value
                    G1_2 local = p_2.a;
                    return null;
                }
            // Kinds 12 and 13 both build a fresh object from the long zero, so each call returns a
            // new instance.
            case 12:
                return new x1.p_2(0L);
            case 13:
                return new x1.p_2(0L);
            case 14:
                return BrazeFileUtils.a();
            case 15:
                return BrazeFileUtils.b();
            case 16:
                return BrazeFileUtils.d();
            case 17:
                return BrazeFileUtils.f();
            case 18:
                return BrazeImageUtils.w();
            case 19:
                return BrazeImageUtils.n();
            case 20:
                return BrazeImageUtils.u();
            case 21:
                return BrazeImageUtils.o();
            case 22:
                return BrazeImageUtils.e();
            case 23:
                return BrazeImageUtils.a();
            case 24:
                return BrazeLogger.d();
            case 25:
                return DateTimeUtils.c();
            case 26:
                return DateTimeUtils.a();
            case 27:
                return IntentUtils.a();
            case 28:
                return JsonUtils.f();
            // Reached for every kind not listed above, so invoke() has no error path for an
            // unexpected kind.
            default:
                return JsonUtils.b();
        }
    }
}
