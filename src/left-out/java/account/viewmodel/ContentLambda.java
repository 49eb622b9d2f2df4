package account.viewmodel;

import app.course.cache.LambdaDispatcher2;
import app.sync.AuthState;
import app.ui.theme.Themes;

import cb.E_2;

import com.google.android.gms.internal.cast.y7_2;

import kotlinx.coroutines.flow.FlowKt;

import n0.F1_2;
import n0.p_2;
import n0.u_2;

/**
 * Same two-kind shape: 0 themes the calendar content by nesting kind 1, and any other value
 * renders DatesScreen.
 */
public final class ContentLambda implements ob.e_2 {
    public final int kind;
    public final CalendarFragment owner;

    public ContentLambda(CalendarFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        CalendarFragment host = this.owner;
        switch (kind) {
            case 0:
                u_2 composer = (u_2) p1;
                int changed = (Integer) p2;
                int flags = CalendarFragment.FLAGS;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Themes.AppTheme(false,
                            v0.j_2.e(-2117363659, new ContentLambda(host, 1), composer),
                            composer, 48);
                } else {
                    composer.V();
                }
                return E_2.a;

            default:
                u_2 composer2 = (u_2) p1;
                int changed2 = (Integer) p2;
                int flags2 = CalendarFragment.FLAGS;
                // changed 2 gives false and falls to V; the other low two-bit values render.
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    F1_2 uiStateDelegate =
                            y7_2.u(FlowKt.asStateFlow(host.getViewModel().uiState), composer2);

                    F1_2 authStateDelegate =
                            y7_2.t(host.getViewModel().authState, null, null, composer2, 48, 2);

                    // The uiState flow must emit a DatesUIState, or the cast passed to DatesScreen
                    // throws ClassCastException.
                    Object mutableState1 = uiStateDelegate.getValue();
                    AuthState authState = (AuthState) authStateDelegate.getValue();
                    // These two flags are read straight from the view model on each call, not
                    // through a delegate like uiState and authState.
                    boolean value = host.getViewModel().calendarSync.isEnabled();
                    boolean value1 = host.getViewModel().isRefreshing;
                    boolean hostChanged = composer2.h(host);
                    Object dispatcher = composer2.P();
                    // The dispatcher is reused from P while host is unchanged; a new host gets a
                    // new LambdaDispatcher2.
                    if (hostChanged || dispatcher == p_2.b) {
                        dispatcher = new LambdaDispatcher2(22, host);
                        composer2.m0(dispatcher);
                    }
                    DatesComposables.DatesScreen((DatesUIState) mutableState1, authState, value,
                            value1, (ob.c_2) dispatcher, composer2, 0);
                } else {
                    composer2.V();
                }
                return E_2.a;
        }
    }
}
