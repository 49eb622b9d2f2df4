/*
 * Carries two int arguments and a selector. For selectors 0 to 6, invoke() forwards both ints, in
 * order, to a static method. For selector 7 and any unmatched value, it computes their ratio
 * itself.
 */
package app.dispatch;

import com.braze.managers.l0_2;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$2;

public final class IntPairCallable implements callback.ActionCallback {
    public final int arg1;
    public final int arg2;
    public final int selector;

    /**
     * The parameter order is arg1, arg2, selector. All three are ints, so a misordered call still
     * compiles.
     */
    public IntPairCallable(int i, int i2, int i3) {
        this.selector = i3;
        this.arg1 = i;
        this.arg2 = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return l0_2.a(this.arg1, this.arg2);
            case 1:
                return com.braze.requests.util.d_2.b(this.arg1, this.arg2);
            case 2:
                return BrazeImageUtils.g(this.arg1, this.arg2);
            case 3:
                return BrazeImageUtils.v(this.arg1, this.arg2);
            case 4:
                return BrazeImageUtils.h(this.arg1, this.arg2);
            case 5:
                return ContentCardAdapter.d(this.arg1, this.arg2);
            case 6:
                return DefaultInAppMessageViewWrapper$open$2.a(this.arg1, this.arg2);
            case 7:
                // Divides arg2 by arg1 as a float and returns 0.0f when arg1 is zero or negative.
                // For example, arg1 4 and arg2 10 give 2.5f, while arg1 0 gives 0.0f rather than
                // Infinity or NaN.
                return this.arg1 > 0 ? (float) this.arg2 / this.arg1 : 0.0f;
            default:
                return this.arg1 > 0 ? (float) this.arg2 / this.arg1 : 0.0f;
        }
    }
}
