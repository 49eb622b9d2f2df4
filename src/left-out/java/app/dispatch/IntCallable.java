/*
 * Pairs an int argument with a selector so that one ActionCallback class covers twenty-four
 * single-int calls across manager, in-app message, push, support and content-card code. invoke()
 * switches on the selector, passes arg to the chosen static method and returns its result.
 */
package app.dispatch;

import com.braze.enums.Month;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeLogger;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

public final class IntCallable implements callback.ActionCallback {
    /**
     * Passed unchanged to whichever call the selector picks.
     */
    public final int arg;
    public final int selector;

    /**
     * The first parameter is the argument and the second is the selector. Both are int, so
     * swapping them at a call site still compiles but runs a different call. For example, new
     * IntCallable(3, 10) runs PermissionUtils.d(3), while new IntCallable(10, 3) runs
     * InAppMessageBase.d(10).
     */
    public IntCallable(int i, int i2) {
        this.selector = i2;
        this.arg = i;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 22 map one-to-one to the listed calls; 23 and any value outside that
        // range take the default branch.
        switch (this.selector) {
            case 0:
                return com.braze.managers.i_2.a(this.arg);
            case 1:
                return com.braze.managers.i_2.b(this.arg);
            case 2:
                return InAppMessageBase.a(this.arg);
            case 3:
                return InAppMessageBase.d(this.arg);
            case 4:
                return BrazeNotificationUtils.y(this.arg);
            case 5:
                return BrazeNotificationUtils.a(this.arg);
            case 6:
                return BrazeNotificationUtils.E(this.arg);
            case 7:
                return BrazeNotificationUtils.p(this.arg);
            case 8:
                return BrazePushReceiver.Companion.h(this.arg);
            case 9:
                return BrazeLogger.f(this.arg);
            case 10:
                return PermissionUtils.d(this.arg);
            case 11:
                return PermissionUtils.b(this.arg);
            case 12:
                return PermissionUtils.f(this.arg);
            case 13:
                return ValidationUtils.b(this.arg);
            case 14:
                return ValidationUtils.c(this.arg);
            case 15:
                return com.braze.support.k_2.a(this.arg);
            case 16:
                return com.braze.triggers.managers.c_2.a(this.arg);
            case 17:
                return ContentCardAdapter.i(this.arg);
            case 18:
                return ContentCardAdapter.j(this.arg);
            case 19:
                return DefaultInAppMessageViewWrapper.r(this.arg);
            case 20:
                return DefaultInAppMessageViewWrapper.k(this.arg);
            case 21:
                return InAppMessageHtmlBaseView.d(this.arg);
            case 22:
                return InAppMessageImmersiveBaseView.a(this.arg);
            default:
                return ((Month.Companion) null).a(this.arg);
        }
    }
}
