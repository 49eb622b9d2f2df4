/*
 * Supplies a value chosen by index each time invoke runs. Index 0 counts the CourseTab entries, 1
 * reads the shared CourseStore value, and 4 through 22 delegate to static factories on two in-app
 * message listener classes. The remaining indices wrap starting values with y7_2.H or create a
 * fresh ObservableList. Several indices repeat the same result; for example, 2, 24 and 28 all pass
 * Boolean.FALSE.
 */
package app.courseheader;

import app.course4.CourseStore;
import callbacks.ActionCallback;
import collections.ObservableList;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.google.android.gms.internal.cast.y7_2;
import db.EmptyList;
import textinput.InputValue;

public final class ValueSupplier implements ActionCallback {

    /**
     * Fixed at construction, this value alone decides which branch every invoke call takes.
     */
    public final int index;

    public ValueSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The size is recomputed on each call, so it follows CourseTab.entries() rather
                // than being cached here.
                return Integer.valueOf(CourseTab.entries().size());
            case 1:
                return CourseStore.shared.getValue();
            case 2:
                return y7_2.H(Boolean.FALSE);
            case 3:
                // Indices 3 and 27 both wrap an empty string.
                return y7_2.H("");
            case 4:
                return DefaultInAppMessageViewLifecycleListener.a();
            case 5:
                return DefaultInAppMessageViewLifecycleListener.c();
            case 6:
                return DefaultInAppMessageViewLifecycleListener.b();
            case 7:
                return DefaultInAppMessageViewLifecycleListener.e();
            case 8:
                return DefaultInAppMessageViewLifecycleListener.h();
            case 9:
                return DefaultInAppMessageViewLifecycleListener.g();
            case 10:
                return DefaultInAppMessageViewLifecycleListener.f();
            case 11:
                return DefaultInAppMessageViewLifecycleListener.l();
            case 12:
                return DefaultInAppMessageViewLifecycleListener.i();
            case 13:
                return DefaultInAppMessageViewLifecycleListener.d();
            case 14:
                return DefaultInAppMessageViewLifecycleListener.j();
            case 15:
                return DefaultInAppMessageViewLifecycleListener.k();
            case 16:
                return DefaultInAppMessageWebViewClientListener.f();
            case 17:
                return DefaultInAppMessageWebViewClientListener.c();
            case 18:
                return DefaultInAppMessageWebViewClientListener.g();
            case 19:
                return DefaultInAppMessageWebViewClientListener.k();
            case 20:
                return DefaultInAppMessageWebViewClientListener.h();
            case 21:
                return DefaultInAppMessageWebViewClientListener.i();
            case 22:
                return DefaultInAppMessageWebViewClientListener.a();
            case 23:
                return y7_2.H(new InputValue(null, 0L, 7));
            case 24:
                return y7_2.H(Boolean.FALSE);
            case 25:
                return y7_2.H(EmptyList.INSTANCE);
            case 26:
                // A new ObservableList is created per call, so two calls never return the same
                // list.
                return new ObservableList();
            case 27:
                return y7_2.H("");
            case 28:
                return y7_2.H(Boolean.FALSE);
            // Any index outside 0 to 28, including negatives, lands here and behaves like index
            // 26.
            default:
                return new ObservableList();
        }
    }
}
