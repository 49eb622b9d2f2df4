package app.search;

import app.sync.SyncAccount;
import app.sync.SyncStatus;

import com.google.android.gms.internal.cast.A_2;
import com.google.android.gms.internal.cast.Q5_2;

import functions.ActionFn;
import functions.Function0;
import functions.Function2;

import lang.Unit;

import runtime.Composer;

/**
 * Replays the A_2.e call with the ten values captured at construction, so each invoke renders with
 * those same arguments.
 */
public final class ScaffoldRenderLambda implements Function2 {
    public final SyncAccount account;
    public final ViewState viewState;
    public final SyncStatus syncStatus;
    public final boolean searching;
    public final boolean enabled;
    public final ActionFn firstCallback;
    public final ActionFn secondCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changedFlags;

    public ScaffoldRenderLambda(SyncAccount account, ViewState viewState, SyncStatus syncStatus, boolean searching,
            boolean enabled, ActionFn firstCallback, ActionFn secondCallback, Function0 firstAction,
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
        // Bit 0 is set before Q5_2.V receives the flags. For example, stored flags of 0 arrive as
        // 1, and flags that are already odd pass through unchanged.
        int updatedChangedFlags = Q5_2.V(this.changedFlags | 1);
        A_2.e(this.account, this.viewState, this.syncStatus, this.searching, this.enabled, this.firstCallback,
                this.secondCallback, this.firstAction, this.secondAction, this.thirdAction, composer,
                updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
