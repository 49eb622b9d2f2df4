/*
 * Holds the values for one dashboard tab and, when invoked as a composable lambda, forwards all
 * eleven of them with the composer to FragmentArgs.TabContent, returning Unit. Every call reads
 * the same stored values, so repeated calls pass identical arguments apart from the composer.
 */
package app.di;

import app.input.FragmentArgs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import base.UIMessage;
import window.WindowSize;

public final class TabContent implements Function2 {
    public final WindowSize scope;
    public final String title;
    public final ScreenState state;
    public final UIMessage eventSink;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isLoading;
    public final Function0 onClick;
    public final Function0 onRetry;
    public final Function0 onToggle;
    public final Function1 onItemClick;

    /**
     * Values are stored under the same names and in the same order in which invoke passes them on.
     */
    public TabContent(WindowSize scope, String title, ScreenState state, UIMessage eventSink, boolean isEnabled,
            boolean isSelected, boolean isLoading, Function0 onClick, Function0 onRetry, Function0 onToggle,
            Function1 onItemClick, int changed) {
        this.scope = scope;
        this.title = title;
        this.state = state;
        this.eventSink = eventSink;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.onToggle = onToggle;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer; any other type throws ClassCastException.
        Composer composer = (Composer) composerArg;
        // Flags come from updateChangedFlags(1), not from the caller.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match the parameters of FragmentArgs.TabContent. Three booleans and
        // three Function0 values sit side by side, so a swap would still compile.
        FragmentArgs.TabContent(scope, title, state, eventSink, isEnabled, isSelected, isLoading, onClick,
                this.onRetry, onToggle, onItemClick, composer, flags);
        return Unit.INSTANCE;
    }
}
