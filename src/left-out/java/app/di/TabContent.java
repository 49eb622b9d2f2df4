package app.di;

import app.input.FragmentArgs;

import com.google.android.gms.internal.cast.Q5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.EventSink;
import model.SyncAccount;

/**
 * Captures one tab's arguments and forwards them all to FragmentArgs.TabContent when invoked.
 */
public final class TabContent implements Function2 {
    public final SyncAccount scope;
    public final String title;
    public final ScreenState state;
    public final EventSink eventSink;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isLoading;
    public final Function0 onClick;
    public final Function0 onRetry;
    public final Function0 onToggle;
    public final Function1 onItemClick;

    /**
     * The trailing int is accepted but never stored or read.
     */
    public TabContent(SyncAccount scope, String title, ScreenState state, EventSink eventSink, boolean isEnabled,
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
        // The change-flag argument must be a non-null Integer or the next line throws; its value
        // is never used.
        n0.u_2 composer = (n0.u_2) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from Q5_2.V(1), not from the caller.
        int flags = Q5_2.V(1);
        FragmentArgs.TabContent(scope, title, state, eventSink, isEnabled, isSelected, isLoading, onClick,
                this.onRetry, onToggle, onItemClick, composer, flags);
        return Unit.INSTANCE;
    }
}
