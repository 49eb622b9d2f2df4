/*
 * Holds a BrazeUserChangeEvent and a selector. invoke() passes the event to h_2.a for 0, to h_2.b
 * for 1, or to BrazeInAppMessageManager.z for any other value, and returns that call's result.
 */
package app.dispatch;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class UserChangeCallable implements callback.ActionCallback {
    public final BrazeUserChangeEvent event;
    public final int selector;

    public UserChangeCallable(BrazeUserChangeEvent brazeUserChangeEvent, int i) {
        this.selector = i;
        this.event = brazeUserChangeEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.h_2.a(this.event);
            case 1:
                return com.braze.managers.h_2.b(this.event);
            default:
                return BrazeInAppMessageManager.z(this.event);
        }
    }
}
