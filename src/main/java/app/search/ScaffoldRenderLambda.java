/*
 * Replays a SearchScreen call. The constructor stores every argument of that call plus its changed
 * flags, and invoke calls SearchScreen again with them and the composer it is given, ignoring its
 * second argument.
 */
package app.search;

import window.WindowSize;
import base.UIMessage;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ScaffoldRenderLambda implements Function2 {
    /**
     * Holds the WindowSize given as SearchScreen's first argument; syncStatus likewise holds the
     * UIMessage given as its third.
     */
    public final WindowSize account;
    public final ViewState viewState;
    public final UIMessage syncStatus;
    public final boolean searching;
    public final boolean enabled;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * Changed flags of the stored call, reused on every replay after the adjustment below.
     */
    public final int changedFlags;

    public ScaffoldRenderLambda(WindowSize account, ViewState viewState, UIMessage syncStatus, boolean searching,
            boolean enabled, Function1 firstCallback, Function1 secondCallback, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, int changedFlags) {
        this.account = account;
        this.viewState = viewState;
        this.syncStatus = syncStatus;
        this.searching = searching;
        this.enabled = enabled;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Bit 0 is set before updateChangedFlags receives the flags. For example, stored flags of 0 arrive as
        // 1, and flags that are already odd pass through unchanged.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments go back in the order they were stored, which matches SearchScreen's parameter
        // order as called from ContentLambda; swapping the two booleans or the callbacks here
        // would mix them up without any error.
        SearchScreenKt.SearchScreen(this.account, this.viewState, this.syncStatus, this.searching, this.enabled, this.firstCallback,
                this.secondCallback, this.firstAction, this.secondAction, this.thirdAction, composer,
                updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
