/*
 * A Function0 whose result is picked by the id given at construction, so one class can stand in
 * for many small value factories. Ids 1 through 18 delegate to static methods on the in-app
 * message view classes. The other ids pass a fixed default through y7_2.H: an empty TextValue,
 * false, 0, an empty string, an empty list or the DISCUSSION thread label. Each call to invoke
 * runs its case again, so the cases that construct a TextValue or read the label do so on every
 * call.
 */
package app.search;

import app.thread.ThreadType;

import collections.EmptyList;

import com.braze.ui.inappmessage.views.InAppMessageFullView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;
import com.braze.ui.inappmessage.views.InAppMessageImageView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.braze.ui.inappmessage.views.InAppMessageModalView;
import com.braze.ui.inappmessage.views.InAppMessageSlideupView;
import com.google.android.gms.internal.cast.y7_2;

import functions.Function0;

import text.TextValue;

public final class DefaultValueProvider implements Function0 {
    /**
     * Fixed at construction; values 0 to 28 have their own case, and anything else, including a
     * negative id, reaches the default case.
     */
    public final int $id;

    public DefaultValueProvider(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // Cases 0 and 19 make the same call, as do 23, 24 and 28, and also 20 and 26.
                return y7_2.H(new TextValue("", 0L, 6));
            case 1:
                return InAppMessageFullView.f();
            case 2:
                return InAppMessageFullView.i();
            case 3:
                return InAppMessageFullView.h();
            case 4:
                return InAppMessageHtmlBaseView.b();
            case 5:
                return InAppMessageHtmlBaseView.i();
            case 6:
                return InAppMessageHtmlBaseView.a();
            case 7:
                return InAppMessageHtmlBaseView.f();
            case 8:
                return InAppMessageHtmlBaseView.g();
            case 9:
                return InAppMessageHtmlBaseView.e();
            case 10:
                return InAppMessageHtmlBaseView.h();
            case 11:
                return InAppMessageHtmlBaseView$messageWebView$7.b();
            case 12:
                return InAppMessageHtmlBaseView$messageWebView$7.a();
            case 13:
                return InAppMessageImageView.a();
            case 14:
                return InAppMessageImageView.b();
            case 15:
                return InAppMessageImmersiveBaseView.d();
            case 16:
                return InAppMessageImmersiveBaseView.e();
            case 17:
                return InAppMessageModalView.g();
            case 18:
                return InAppMessageSlideupView.a();
            case 19:
                return y7_2.H(new TextValue("", 0L, 6));
            case 20:
                return y7_2.H(Boolean.FALSE);
            case 21:
                // The default case repeats this call, so id 21 and every id outside 0 to 28 give
                // matching results.
                return y7_2.H(new TextValue(null, 0L, 7));
            case 22:
                return y7_2.H(0);
            case 23:
                return y7_2.H("");
            case 24:
                return y7_2.H("");
            case 25:
                return y7_2.H(ThreadType.DISCUSSION.label());
            case 26:
                return y7_2.H(Boolean.FALSE);
            case 27:
                return y7_2.H(EmptyList.INSTANCE);
            case 28:
                return y7_2.H("");
            default:
                return y7_2.H(new TextValue(null, 0L, 7));
        }
    }
}
