/*
 * Wraps an Activity with an integer selector so that one ActionCallback class can stand for ten
 * different calls. invoke() switches on the selector, passes the activity to one static method and
 * returns whatever that method returns.
 */
package app.dispatch;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class ActivityCallable implements callback.ActionCallback {
    public final Activity activity;
    public final int selector;

    public ActivityCallable(int i, Activity activity2) {
        this.selector = i;
        this.activity = activity2;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 8 pick a specific call. Any other value, such as 9, 42 or -1, falls to the
        // default branch, so an out-of-range selector is not rejected.
        switch (this.selector) {
            case 0:
                return com.braze.managers.m.b(this.activity);
            case 1:
                return com.braze.managers.m.d(this.activity);
            case 2:
                return BrazeInAppMessageManager.b0(this.activity);
            case 3:
                return BrazeInAppMessageManager.H(this.activity);
            case 4:
                return BrazeInAppMessageManager.O(this.activity);
            case 5:
                return BrazeActivityLifecycleCallbackListener.a(this.activity);
            case 6:
                return BrazeActivityLifecycleCallbackListener.d(this.activity);
            case 7:
                return BrazeActivityLifecycleCallbackListener.c(this.activity);
            case 8:
                return BrazeActivityLifecycleCallbackListener.j(this.activity);
            default:
                return BrazeActivityLifecycleCallbackListener.e(this.activity);
        }
    }
}
