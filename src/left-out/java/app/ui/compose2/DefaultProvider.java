/*
 * Serves as one ActionCallback whose invoke result depends on the int kind set at construction.
 * Each call switches on kind. It either builds a new object (a PickerViewModel or an HttpClient),
 * returns what a static method on another class returns, or, for kind 15, returns null after
 * reading Locals.current.
 */
package app.ui.compose2;

import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.braze.ui.contentcards.ContentCardsFragment;

import app.callbacks.ActionCallback;
import app.net.HttpClient;
import app.runtime.LocalValue;
import app.runtime.PickerViewModel;
import app.ui4.Locals;

/** The kinds of DefaultProvider that are not in the build (see src/main/java). */
public final class DefaultProvider implements ActionCallback {
    /**
     * Read on every invoke and set only in the constructor, so one instance always answers with
     * the same case.
     */
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // app.callbacks.ActionCallback
    public final Object invoke() {
        // Kinds without their own case, such as 1, 12 to 14, 21, negatives or anything above 28,
        // go to the default branch.
        switch (this.kind) {
            case 0:
                // Builds a new view model on each call, starting from 0.0f.
                return new PickerViewModel(0.0f);
            case 2:
                return com.braze.triggers.utils.c_2.c();
            case 3:
                return com.braze.triggers.utils.c_2.a();
            case 4:
                return com.braze.triggers.utils.c_2.b();
            case 5:
                return BrazeDeeplinkHandler.b();
            case 6:
                return BrazeDeeplinkHandler.a();
            case 7:
                return BrazeWebViewActivity$createWebViewClient$1.b();
            case 8:
                return BrazeWebViewClient.a();
            case 9:
                return BrazeWebViewClient.c();
            case 10:
                return BrazeWebViewClient.d();
            case 11:
                return UserJavascriptInterfaceBase.b();
            case 15:
                LocalValue local = Locals.current;
                // Kind 15 returns null, and so does kind 25.
                return null;
            case 16:
                return NewsfeedAction.a();
            case 17:
                return UriAction.b();
            case 18:
                return UriAction.h();
            case 19:
                return UriAction.m();
            case 20:
                return UriAction.l();
            case 22:
                return BrazeActionParser.e();
            case 23:
                // Builds a new client on each call, so two invocations never return the same
                // instance.
                return new HttpClient();
            case 24:
                return BaseBrazeActionStep$Companion$runOnUser$1.a();
            case 26:
                return BrazeContentCardUtils.a();
            case 27:
                return ContentCardsFragment.p();
            case 28:
                return ContentCardsFragment.o();
            // Reached by every kind that has no case of its own.
            default:
                return ContentCardsFragment.m();
        }
    }
}
