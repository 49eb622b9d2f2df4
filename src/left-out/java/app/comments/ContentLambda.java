/*
 * Composable lambda with two behaviours picked by index. Index 0 wraps a nested ContentLambda with
 * index 1 in a ComposableLambda and passes it to AlertDialogs.render; every other index reads the
 * host's view model, collects four values into state holders, remembers six callbacks keyed on the
 * host, and passes them all to x_2.f. Both branches share the same host, and both skip when the
 * composer reports no work.
 */
package app.comments;

import app.functions.FunctionDispatcher;
import callbacks.ActionCallback;
import callbacks.ActionFn;
import callbacks.ComposableContent;
import callbacks.SuspendFunction2;
import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y7_2;
import compose.ComposableLambdas;
import core.Unit;
import dialogs.AlertDialogs;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.SyncState;
import sync.SyncAccount;
import sync.SyncInfo;

public final class ContentLambda implements SuspendFunction2 {

    /**
     * Any value other than 0 selects the default branch, not only 1.
     */
    public final int index;
    public final ContentHost host;

    public ContentLambda(ContentHost host, int i) {
        this.index = i;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        ContentHost host = this.host;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // With flags 3 the guard gets 1 and true; with flags 2 it gets 0 and false.
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    // The nested lambda gets index 1 and the same host, so the dialog's content
                    // runs the default branch below.
                    AlertDialogs.render(false, ComposableLambdas.create(-1757367023, new ContentLambda(host, 1), composer), composer, 48);
                } else {
                    composer.skip();
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    SyncAccount account = Q5_2.K(composer);
                    // The values ContentState.Idle and Boolean.FALSE passed alongside each source
                    // must match the casts applied to getValue() below, or those casts fail.
                    SyncState stateHolder = y7_2.J(host.getViewModel().contentState, ContentState.Idle.INSTANCE, composer, 48);
                    SyncState infoHolder = y7_2.t(host.getViewModel().info, null, null, composer, 48, 2);
                    SyncState enabledHolder = y7_2.J(host.getViewModel().enabled, Boolean.FALSE, composer, 48);
                    SyncState visibleHolder = y7_2.J(host.getViewModel().visible, Boolean.FALSE, composer, 48);
                    ContentState contentState = (ContentState) stateHolder.getValue();
                    SyncInfo info = (SyncInfo) infoHolder.getValue();
                    boolean enabled = ((Boolean) enabledHolder.getValue()).booleanValue();
                    boolean visible = ((Boolean) visibleHolder.getValue()).booleanValue();
                    // The dismissible value is read as a plain field at composition time rather
                    // than through a state holder like the four values above.
                    boolean dismissible = host.getViewModel().dismissible;
                    // Each callback is remembered in the composition and rebuilt only when the host changes.
                    boolean dismissChanged = composer.hasChanged(host);
                    // Because getCached takes no key, each of the six lookups is matched only by
                    // its position; keep them in this order and never make one conditional, or a
                    // cached object lands under the wrong cast.
                    Object dismissCached = composer.getCached();
                    if (dismissChanged || dismissCached == ComposerCompanion.EMPTY) {
                        // The int given to LoadStateTask and ClearStateTask differs per slot (1, 2
                        // and 3 for the callbacks, 0 and 1 for body and actions), so swapping them
                        // swaps the behaviour bound to each parameter.
                        dismissCached = new LoadStateTask(host, 1);
                        composer.putCached(dismissCached);
                    }
                    ActionCallback onDismiss = (ActionCallback) dismissCached;
                    boolean confirmChanged = composer.hasChanged(host);
                    Object confirmCached = composer.getCached();
                    if (confirmChanged || confirmCached == ComposerCompanion.EMPTY) {
                        confirmCached = new LoadStateTask(host, 2);
                        composer.putCached(confirmCached);
                    }
                    ActionCallback onConfirm = (ActionCallback) confirmCached;
                    boolean titleChanged = composer.hasChanged(host);
                    Object titleCached = composer.getCached();
                    if (titleChanged || titleCached == ComposerCompanion.EMPTY) {
                        titleCached = new FunctionDispatcher(8, host);
                        composer.putCached(titleCached);
                    }
                    ComposableContent title = (ComposableContent) titleCached;
                    boolean bodyChanged = composer.hasChanged(host);
                    Object bodyCached = composer.getCached();
                    if (bodyChanged || bodyCached == ComposerCompanion.EMPTY) {
                        bodyCached = new ClearStateTask(host, 0);
                        composer.putCached(bodyCached);
                    }
                    ActionFn body = (ActionFn) bodyCached;
                    boolean actionChanged = composer.hasChanged(host);
                    Object actionCached = composer.getCached();
                    if (actionChanged || actionCached == ComposerCompanion.EMPTY) {
                        actionCached = new LoadStateTask(host, 3);
                        composer.putCached(actionCached);
                    }
                    ActionCallback onAction = (ActionCallback) actionCached;
                    boolean actionsChanged = composer.hasChanged(host);
                    Object actionsCached = composer.getCached();
                    if (actionsChanged || actionsCached == ComposerCompanion.EMPTY) {
                        actionsCached = new ClearStateTask(host, 1);
                        composer.putCached(actionsCached);
                    }
                    // The two trailing flag arguments are 0 here, whereas ContentInvoker passes
                    // values derived from its width and height.
                    x_2.f(account, contentState, info, enabled, visible, dismissible, onDismiss, onConfirm, title, body, onAction, (ActionFn) actionsCached, composer, 0, 0);
                } else {
                    composer.skip();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
