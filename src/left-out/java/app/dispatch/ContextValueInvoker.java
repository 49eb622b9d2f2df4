/*
 * Defers work on a captured Context. invoke() either forwards the context itself or builds a
 * default discussion option from an enum entry's localized label, then hands that to y7_2.H.
 */
package app.dispatch;

import android.content.Context;

import app.discussion.ui.FilterOption;
import app.discussion.ui.SortOption;

import com.google.android.gms.internal.cast.y7_2;

/**
 * Callback that builds a value from the held {@link Context}, chosen by kind.
 */
public final class ContextValueInvoker implements ob.a_2 {
    public final Context context;
    public final int kind;

    public ContextValueInvoker(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 passes the raw context on instead of resolving any text.
                return com.braze.managers.u_2.a(this.context);
            }
            case 1: {
                // The label comes from context.getString, so it follows the context's current
                // locale when invoke runs, not when the invoker is built.
                FilterOption entry$iv = FilterOption.ALL_POSTS;
                return y7_2.H(
                        new cb.r_2(this.context.getString(entry$iv.getTextRes()), entry$iv.getValue())
                );
            }
            // Covers kind 2 and every other value. It pairs the label with getQueryParam, whereas
            // the filter branch uses getValue.
            default: {
                SortOption entry$iv = SortOption.LAST_ACTIVITY_AT;
                return y7_2.H(
                        new cb.r_2(this.context.getString(entry$iv.getTextRes()), entry$iv.getQueryParam())
                );
            }
        }
    }
}
