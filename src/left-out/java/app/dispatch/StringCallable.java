/*
 * Binds a String argument to a selector so one ActionCallback class covers thirty string-taking
 * calls. These span geofence, manager, in-app message, outgoing event, properties and Firebase
 * messaging code. invoke() switches on the selector, passes the string unchanged and returns the
 * chosen method's result.
 */
package app.dispatch;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.b0_2;
import com.braze.managers.i0_2;
import com.braze.managers.k0_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.push.BrazeFirebaseMessagingService;

public final class StringCallable implements callback.ActionCallback {
    public final String arg;
    public final int selector;

    /**
     * The string comes first and the selector second, matching BannerCallable and LongCallable but
     * not ActivityCallable or ObjectCallable.
     */
    public StringCallable(String str, int i) {
        this.selector = i;
        this.arg = str;
    }

    @Override
    public final Object invoke() {
        // Selectors group by target. 0 to 2 go to the geofence manager Companion, 3 to 16 to
        // manager classes, 17 and 18 to in-app message models, 19 to 26 to outgoing properties and
        // events, and 27 onward to the Firebase messaging service. Any unlisted value, including
        // 29 and negatives, takes the default.
        switch (this.selector) {
            case 0:
                return ((BrazeGeofenceManager.Companion) null).d(this.arg);
            case 1:
                return ((BrazeGeofenceManager.Companion) null).e(this.arg);
            case 2:
                return ((BrazeGeofenceManager.Companion) null).g(this.arg);
            case 3:
                return a0_2.a(this.arg);
            case 4:
                return a0_2.b(this.arg);
            case 5:
                return b0_2.b(this.arg);
            case 6:
                return b0_2.d(this.arg);
            case 7:
                return com.braze.managers.h_2.d(this.arg);
            case 8:
                return com.braze.managers.h_2.e(this.arg);
            case 9:
                return com.braze.managers.i_2.c(this.arg);
            case 10:
                return com.braze.managers.i_2.d(this.arg);
            case 11:
                return com.braze.managers.i_2.b(this.arg);
            case 12:
                return i0_2.b(this.arg);
            case 13:
                return k0_2.b(this.arg);
            case 14:
                return com.braze.managers.m.b(this.arg);
            case 15:
                return com.braze.managers.t_2.a(this.arg);
            case 16:
                return com.braze.managers.y_2.b(this.arg);
            case 17:
                return InAppMessageHtmlBase.n(this.arg);
            case 18:
                return com.braze.models.inappmessage.b_2.a(this.arg);
            case 19:
                return BrazeProperties.d(this.arg);
            case 20:
                // Cases 20 to 26 call seven different methods on the same a_2 class with the same
                // string, so only the selector decides which one runs.
                return com.braze.models.outgoing.event.a_2.p(this.arg);
            case 21:
                return com.braze.models.outgoing.event.a_2.j(this.arg);
            case 22:
                return com.braze.models.outgoing.event.a_2.n(this.arg);
            case 23:
                return com.braze.models.outgoing.event.a_2.d(this.arg);
            case 24:
                return com.braze.models.outgoing.event.a_2.l(this.arg);
            case 25:
                return com.braze.models.outgoing.event.a_2.f(this.arg);
            case 26:
                return com.braze.models.outgoing.event.a_2.h(this.arg);
            case 27:
                return BrazeFirebaseMessagingService.d(this.arg);
            case 28:
                return BrazeFirebaseMessagingService.b(this.arg);
            default:
                return BrazeFirebaseMessagingService.c(this.arg);
        }
    }
}
