package app.di;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.SyncAccount;

import n0.q1_2;

/**
 * Captures screen arguments; on invoke it wraps them in a ScreenBody and passes that, with the
 * back callback, to l0.k_2.b.
 */
public final class ScreenContent2 implements Function2 {
    public final boolean isExpanded;
    public final Function0 onBack;
    public final l0.t_2 color;
    public final ScreenState state;
    public final J.w_2 strings;
    public final String title;
    public final SyncAccount scope;
    public final Function1 eventSink;
    public final boolean isEnabled;
    public final q1_2 layoutState;
    public final Function0 onRefresh;
    public final MutableState padding;
    public final MutableState contentPadding;
    public final MutableState modifier;
    public final boolean isLoading;
    public final MutableState action;
    public final Function0 onDismiss;

    public ScreenContent2(boolean isExpanded, Function0 onBack, l0.t_2 color, ScreenState state, J.w_2 strings,
            String title, SyncAccount scope, Function1 eventSink, boolean isEnabled, q1_2 layoutState,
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
        n0.u_2 composer = (n0.u_2) composerArg;
        int changed = (Integer) changedArg;
        // The second argument is false only when the low two bits of changed equal 2, e.g. changed
        // 2 or 6; otherwise it is true.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            Modifier fillModifier = androidx.compose.foundation.layout.c_2.d(Modifier.Companion, 1.0F);
            Function0 onBack = this.onBack;
            boolean backChanged = composer.f(onBack);
            Object remembered = composer.P();
            // Reuse the remembered dismiss callback unless the back handler changed.
            l1: {
                if (!backChanged) {
                    n0.u_2.V.getClass();
                    if (remembered != n0.p_2.b) {
                        break l1;
                    }
                }
                // Reached only when backChanged is true or remembered is the n0.p_2.b instance;
                // otherwise the earlier object is kept.
                remembered = new C.p_2(1, onBack);
                composer.m0(remembered);
            }
            Function0 dismissCallback = (Function0) remembered;
            // ScreenBody gets onDismiss, while l0.k_2.b gets the wrapper around onBack; swapping
            // them changes which callback each receives.
            v0.c_2 content = v0.j_2.e(-855554445, new ScreenBody(state, strings, this.title, scope, eventSink,
                    isEnabled, layoutState, onRefresh, padding, contentPadding, modifier, this.isLoading, action,
                    onDismiss), composer);
            l0.k_2.b(isExpanded, dismissCallback, fillModifier, color, null, null, content, composer, 1573248, 48);
        } else {
            // Taken when the check above returns false; nothing is built in that case.
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
