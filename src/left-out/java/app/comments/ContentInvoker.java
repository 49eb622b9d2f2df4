/*
 * Captures every argument of one x_2.f call and replays it when invoked with a composer. The
 * second invoke argument is ignored, and width and height go through Q5_2.V before being handed on
 * as the last two arguments.
 */
package app.comments;

import callbacks.ActionCallback;
import callbacks.ActionFn;
import callbacks.ComposableContent;
import callbacks.SuspendFunction2;
import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.x_2;
import core.Unit;
import runtime.Composer;
import sync.SyncAccount;
import sync.SyncInfo;

public final class ContentInvoker implements SuspendFunction2 {

    public final SyncAccount scrollState;
    public final ContentState shape;
    public final SyncInfo colors;
    public final boolean enabled;
    public final boolean visible;
    public final boolean dismissible;
    public final ActionCallback onDismiss;
    public final ActionCallback onConfirm;
    public final ComposableContent title;
    public final ActionFn body;
    public final ActionCallback onAction;
    public final ActionFn actions;
    public final int width;
    public final int height;

    /**
     * Arguments are stored as given and forwarded to x_2.f in the same order, so the two
     * signatures must stay aligned.
     */
    public ContentInvoker(SyncAccount scrollState, ContentState shape, SyncInfo colors, boolean enabled, boolean visible, boolean dismissible, ActionCallback onDismiss, ActionCallback onConfirm, ComposableContent title, ActionFn body, ActionCallback onAction, ActionFn actions, int width, int height) {
        this.scrollState = scrollState;
        this.shape = shape;
        this.colors = colors;
        this.enabled = enabled;
        this.visible = visible;
        this.dismissible = dismissible;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.body = body;
        this.onAction = onAction;
        this.actions = actions;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the sibling lambdas there is no skip check, so each call reaches x_2.f.
        Composer composer = (Composer) obj;
        // The expression width | 1 sets bit 0 whatever was stored, so a width of 4 reaches Q5_2.V
        // as 5, while height is passed unchanged.
        int widthFlags = Q5_2.V(this.width | 1);
        int heightFlags = Q5_2.V(this.height);
        ContentState contentState = this.shape;
        x_2.f(this.scrollState, contentState, this.colors, this.enabled, this.visible, this.dismissible, this.onDismiss, this.onConfirm, this.title, this.body, this.onAction, this.actions, composer, widthFlags, heightFlags);
        return Unit.INSTANCE;
    }
}
