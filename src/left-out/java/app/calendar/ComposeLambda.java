/*
 * Holds a modifier, two callbacks and a changed mask, and on invoke forwards them to one of three
 * composables chosen by kind. Kind 0 calls ErrorDisplay.ErrorBanner, kind 1 calls
 * ErrorDisplay.ErrorDialog, and any other value calls ComposeScreens.ActionButtons. All three
 * branches build their flags the same way, so only the target differs.
 */
package app.calendar;

import com.google.android.gms.internal.cast.Q5_2;

import errors.ErrorDisplay;
import app.courses.ui.ComposeScreens;

public final class ComposeLambda implements ob.e_2 {

    public final ob.a_2 onPrimary;
    public final ob.a_2 onSecondary;
    public final int changed;
    public final A0.w_2 modifier;
    // Selects which composable this instance renders.
    public final int kind;

    /**
     * The caller supplies kind, so any int is accepted. Every value other than 0 and 1 falls
     * through to ActionButtons.
     */
    public ComposeLambda(A0.w_2 modifier, ob.a_2 onPrimary, ob.a_2 onSecondary, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 0: {
                int changedFlags = this.changed;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                // Bit 0 is set before Q5_2.V, so for example changed 0x6 becomes 0x7. Kinds 1 and
                // 2 do the same.
                int flags = Q5_2.V(changedFlags | 1);
                ErrorDisplay.ErrorBanner(this.modifier, this.onPrimary, this.onSecondary, composer, flags);
                return cb.E_2.a;
            }
            case 1: {
                int changedFlags = this.changed;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                int flags = Q5_2.V(changedFlags | 1);
                ErrorDisplay.ErrorDialog(this.modifier, this.onPrimary, this.onSecondary, composer, flags);
                return cb.E_2.a;
            }
            default: {
                int changedFlags = this.changed;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                int flags = Q5_2.V(changedFlags | 1);
                ComposeScreens.ActionButtons(this.modifier, this.onPrimary, this.onSecondary, composer, flags);
                return cb.E_2.a;
            }
        }
    }
}
