/*
 * Captures an account, a CalendarUiState, four no-argument callbacks, two one-argument callbacks
 * and a changed mask. On invoke it passes all of them, with the composer, to FragmentArgs.Toolbar.
 * There is one constructor and no kind switch, so every invoke makes the same call.
 */
package app.calendar;

import com.google.android.gms.internal.cast.Q5_2;

import sync.SyncAccount;
import app.input.FragmentArgs;

public final class ToolbarLambda implements ob.e_2 {

    public final SyncAccount account;
    public final CalendarUiState uiState;
    public final ob.a_2 onNavigate;
    public final ob.a_2 onRefresh;
    public final ob.a_2 onSettings;
    public final ob.a_2 onHelp;
    public final ob.c_2 onSelect;
    public final ob.c_2 onChange;
    public final int changed;

    public ToolbarLambda(SyncAccount account, CalendarUiState uiState, ob.a_2 onNavigate, ob.a_2 onRefresh, ob.a_2 onSettings, ob.a_2 onHelp, ob.c_2 onSelect, ob.c_2 onChange, int changed) {
        this.account = account;
        this.uiState = uiState;
        this.onNavigate = onNavigate;
        this.onRefresh = onRefresh;
        this.onSettings = onSettings;
        this.onHelp = onHelp;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        n0.u_2 composer = (n0.u_2) composerValue;
        ((Number) flagsValue).intValue();
        // Flags are the stored changed mask ORed with 1. The incoming int is read but not used.
        int flags = Q5_2.V(this.changed | 1);
        FragmentArgs.Toolbar(this.account, this.uiState, this.onNavigate, this.onRefresh, this.onSettings, this.onHelp, this.onSelect, this.onChange, composer, flags);
        return cb.E_2.a;
    }
}
