/*
 * Renders one composable slot: when the composer asks to compose, it remembers a dispatcher around
 * onShow, wraps the remaining settings in a PullRefreshContent lambda, and hands both to
 * RefreshContainer.content together with visibleFlag and insets. Every field is read in invoke:
 * visibleFlag and insets directly, onShow only through the remembered dispatcher, and the rest
 * through PullRefreshContent. When the composer reports no work it skips, and nothing is built.
 */
package app.comments;

import app.ui3.ActionDispatcher;
import callbacks.ActionCallback;
import callbacks.ActionFn;
import callbacks.ComposableContent;
import callbacks.SuspendFunction2;
import cleanup.Cleanup;
import compose.ComposableLambda;
import compose.ComposableLambdas;
import core.Unit;
import layout.LayoutSpec;
import platform.Disposable;
import refresh.RefreshContainer;
import refresh.RefreshState;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;

public final class AlertContent implements SuspendFunction2 {

    public final boolean visibleFlag;
    public final MutableState header;
    public final boolean dismissOnTap;
    public final MutableState footer;
    public final long timeoutMillis;
    public final ActionCallback onPress;
    public final Disposable placement;
    public final Cleanup density;
    public final RefreshState insets;
    public final LayoutSpec tonalElevation;
    public final ActionFn scrim;
    public final boolean fullWidth;
    public final MutableState scrollBehavior;
    public final long durationMillis;
    public final MutableState sheetState;
    public final ContentState shapeState;
    public final ComposableContent dragHandle;
    public final ActionFn onAnimate;
    public final boolean animated;
    public final ActionCallback onShow;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must follow
     * this signature and not the field list; the values after insets are forwarded to
     * PullRefreshContent in this same relative order.
     */
    public AlertContent(boolean visibleFlag, ActionCallback onShow, RefreshState insets, ContentState shapeState, LayoutSpec tonalElevation, MutableState sheetState, ComposableContent dragHandle, ActionFn scrim, MutableState header, boolean animated, boolean dismissOnTap, ActionCallback onPress, MutableState footer, boolean fullWidth, MutableState scrollBehavior, long timeoutMillis, Disposable placement, Cleanup density, ActionFn onAnimate, long durationMillis) {
        this.visibleFlag = visibleFlag;
        this.onShow = onShow;
        this.insets = insets;
        this.shapeState = shapeState;
        this.tonalElevation = tonalElevation;
        this.sheetState = sheetState;
        this.dragHandle = dragHandle;
        this.scrim = scrim;
        this.header = header;
        this.animated = animated;
        this.dismissOnTap = dismissOnTap;
        this.onPress = onPress;
        this.footer = footer;
        this.fullWidth = fullWidth;
        this.scrollBehavior = scrollBehavior;
        this.timeoutMillis = timeoutMillis;
        this.placement = placement;
        this.density = density;
        this.onAnimate = onAnimate;
        this.durationMillis = durationMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low bit and the low two bits of the flags decide the shouldCompose arguments: flags
        // 3 gives 1 and true, while flags 2 gives 0 and false.
        if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
            ActionCallback onShow = this.onShow;
            boolean changed = composer.hasInstanceChanged(onShow);
            Object cached = composer.getCached();
            // The dispatcher is rebuilt only when onShow is a different instance or the slot is
            // still empty, so recompositions with the same callback reuse the cached object.
            if (changed || cached == ComposerCompanion.EMPTY) {
                cached = new ActionDispatcher(27, onShow);
                composer.putCached(cached);
            }
            ActionCallback showCallback = (ActionCallback) cached;
            ComposableLambda content = ComposableLambdas.create(-386728055, new PullRefreshContent(shapeState, tonalElevation, sheetState, dragHandle, scrim, header, animated, dismissOnTap, onPress, footer, fullWidth, scrollBehavior, timeoutMillis, placement, density, onAnimate, durationMillis), composer);
            RefreshContainer.content(visibleFlag, showCallback, null, insets, null, null, content, composer, 1572864, 52);
        } else {
            composer.skip();
        }
        return Unit.INSTANCE;
    }
}
