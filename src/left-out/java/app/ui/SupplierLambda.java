/*
 * Zero-argument suppliers selected by kind. Kinds 0 to 3 each pass an initial value to y7_2.H and
 * return the result: InputValue(null, 0L, 7), an empty string, InputValue("", 0L, 6) or
 * ColorStyle.ACCENT. Kind 4 returns a new ListState(0, 0). The remaining kinds return what Braze
 * push helper methods produce. Nothing is cached, so each invoke repeats the construction or the
 * library call.
 */
package app.ui;

import functions.ActionCallback;

import list.ListState;

import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationFactory;
import com.braze.push.BrazeNotificationStyleFactory;
import com.google.android.gms.internal.cast.y7_2;

import app.calendar.ColorStyle;

import input.InputValue;

public final class SupplierLambda implements ActionCallback {
    public final int kind;

    public SupplierLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // ComposeLambda remembers a SupplierLambda of this kind and hands it to
            // rememberSaveable together with InputValue.Saver.
            case 0: {
                ComposeBottomSheetFragment.Factory factory = ComposeBottomSheetFragment.Factory;
                return y7_2.H(new InputValue(null, 0L, 7));
            }
            case 1:
                return y7_2.H("");
            case 2:
                // Differs from kind 0 in its text argument, an empty string instead of null, and
                // in its last argument, 6 instead of 7.
                return y7_2.H(new InputValue("", 0L, 6));
            case 3:
                return y7_2.H(ColorStyle.ACCENT);
            case 4:
                return new ListState(0, 0);
            case 5:
                // Kinds 5 to 7 call BrazeFirebaseMessagingService.Companion, 8 to 14 call
                // BrazeNotificationActionUtils, 15 to 17 call BrazeNotificationFactory, and 18
                // onward call BrazeNotificationStyleFactory.Companion.
                return BrazeFirebaseMessagingService.Companion.d();
            case 6:
                return BrazeFirebaseMessagingService.Companion.k();
            case 7:
                return BrazeFirebaseMessagingService.Companion.j();
            case 8:
                return BrazeNotificationActionUtils.i();
            case 9:
                return BrazeNotificationActionUtils.b();
            case 10:
                return BrazeNotificationActionUtils.g();
            case 11:
                return BrazeNotificationActionUtils.c();
            case 12:
                return BrazeNotificationActionUtils.e();
            case 13:
                return BrazeNotificationActionUtils.f();
            case 14:
                return BrazeNotificationActionUtils.d();
            case 15:
                return BrazeNotificationFactory.a();
            case 16:
                return ((BrazeNotificationFactory.Companion) null).b();
            case 17:
                return ((BrazeNotificationFactory.Companion) null).c();
            case 18:
                return ((BrazeNotificationStyleFactory.Companion) null).s();
            case 19:
                return ((BrazeNotificationStyleFactory.Companion) null).d();
            case 20:
                return ((BrazeNotificationStyleFactory.Companion) null).e();
            case 21:
                return ((BrazeNotificationStyleFactory.Companion) null).h();
            case 22:
                return ((BrazeNotificationStyleFactory.Companion) null).k();
            case 23:
                return ((BrazeNotificationStyleFactory.Companion) null).q();
            case 24:
                return ((BrazeNotificationStyleFactory.Companion) null).o();
            case 25:
                return ((BrazeNotificationStyleFactory.Companion) null).j();
            case 26:
                return ((BrazeNotificationStyleFactory.Companion) null).a();
            case 27:
                return ((BrazeNotificationStyleFactory.Companion) null).b();
            case 28:
                return ((BrazeNotificationStyleFactory.Companion) null).u();
            // Any kind not matched above, including negatives and values over 28, lands here.
            default:
                return ((BrazeNotificationStyleFactory.Companion) null).p();
        }
    }
}
