/*
 * Composable body for a list screen with pull-to-refresh. It stores seventeen values at
 * construction and, on each call, lays out a full-width PullToRefreshBox driven by isExpanded and
 * color. The box's callback is a remembered Function0 that calls onBack and is kept across
 * recompositions until onBack changes. Fourteen of the stored values, onDismiss among them, go
 * into a fresh PullRefreshContent, which rememberComposableLambda wraps under a fixed key as the
 * box's content. When shouldExecute returns false, nothing is built and the group is skipped.
 */
package app.di;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.compose.bridge.Composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import window.WindowSize;

/**
 * The catalog's list surface ([ListScreenContent]): captures screen arguments; on invoke it wraps them in a ScreenBody
 * ([PullRefreshContent]) and passes that, with the back callback, to PullToRefreshBox.
 */
public final class ScreenContent2 implements Function2 {
    public final boolean isExpanded;
    public final Function0 onBack;
    public final PullToRefreshState color;
    public final ScreenState state;
    public final LazyListState strings;
    public final String title;
    public final WindowSize scope;
    public final Function1 eventSink;
    public final boolean isEnabled;
    public final MutableState layoutState;
    public final Function0 onRefresh;
    public final MutableState padding;
    public final MutableState contentPadding;
    public final MutableState modifier;
    public final boolean isLoading;
    public final MutableState action;
    public final Function0 onDismiss;

    /**
     * Arguments are stored in the order given; invoke only reads them, so one instance keeps
     * passing the same states and callbacks.
     */
    public ScreenContent2(boolean isExpanded, Function0 onBack, PullToRefreshState color, ScreenState state, LazyListState strings,
            String title, WindowSize scope, Function1 eventSink, boolean isEnabled, MutableState layoutState,
            Function0 onRefresh, MutableState padding, MutableState contentPadding, MutableState modifier,
            boolean isLoading, MutableState action, Function0 onDismiss) {
        this.isExpanded = isExpanded;
        this.onBack = onBack;
        this.color = color;
        this.state = state;
        this.strings = strings;
        this.title = title;
        this.scope = scope;
        this.eventSink = eventSink;
        this.isEnabled = isEnabled;
        this.layoutState = layoutState;
        this.onRefresh = onRefresh;
        this.padding = padding;
        this.contentPadding = contentPadding;
        this.modifier = modifier;
        this.isLoading = isLoading;
        this.action = action;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Only the low two bits of changed decide the first argument: changed = 2 makes it false
        // and lets the composer skip, while 0, 1 or 3 make it true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // fillMaxWidth with fraction 1.0F takes the whole available width; this modifier
            // constrains width only.
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Function0 onBack = this.onBack;
            boolean backChanged = composer.changed(onBack);
            Object remembered = composer.rememberedValue();
            // Reuse the remembered dismiss callback unless the back handler changed.
            l1: {
                if (!backChanged) {
                    if (remembered != Composer.Companion.getEmpty()) {
                        break l1;
                    }
                }
                // Reached only when backChanged is true or remembered is the Composer.Empty instance;
                // otherwise the earlier object is kept.
                remembered = (Function0) () -> onBack.invoke();
                composer.updateRememberedValue(remembered);
            }
            Function0 dismissCallback = (Function0) remembered;
            // ScreenBody gets onDismiss, while PullToRefreshBox gets the wrapper around onBack; swapping
            // them changes which callback each receives.
            ComposableLambda content = Composables.INSTANCE.rememberComposableLambda(-855554445, new PullRefreshContent(state, strings, this.title, scope, eventSink,
                    isEnabled, layoutState, onRefresh, padding, contentPadding, modifier, this.isLoading, action,
                    onDismiss), composer);
            // Arguments follow PullToRefreshBox's order: isExpanded, the wrapped onBack, the
            // full-width modifier and color, then two nulls, the content lambda, the composer and
            // two fixed integer flags.
            Composables.INSTANCE.PullToRefreshBox(isExpanded, dismissCallback, fillModifier, color, null, null, content, composer, 1573248, 48);
        } else {
            // Taken when shouldExecute returns false; neither the wrapper nor the content lambda
            // is created.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
