/*
 * Forwards an action callback and an int to one of four icon composables chosen by kind. Kind 0
 * calls ScreenState.CountIcon, kind 1 calls ScreenState.ActionIcon, kind 2 calls
 * ComposeScreens.NavigationIcon, and any other value calls ComposeScreensKt.MenuIcon. The int
 * means different things: kind 0 passes it as CountIcon's first argument, while the other kinds OR
 * it with 1 as a changed mask.
 */
package app.calendar;

import com.google.android.gms.internal.cast.Q5_2;

import home.ScreenState;
import app.courses.ui.ComposeScreensKt;
import app.courses.ui.ComposeScreens;

public final class IconLambda implements ob.e_2 {

    // Selects which composable this instance renders.
    public final int kind;
    public final int value;
    public final ob.a_2 action;

    public IconLambda(ob.a_2 action, int value, int kind) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    /**
     * Kind 0 constructor, told apart from the other one by taking the int first. changed is
     * dropped, so kind 0 builds flags from the constant 1.
     */
    public IconLambda(int value, ob.a_2 action, int changed) {
        this.kind = 0;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 0: {
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                int flags = Q5_2.V(1);
                ScreenState.CountIcon(this.value, this.action, composer, flags);
                return cb.E_2.a;
            }
            case 1: {
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Integer) flagsValue).intValue();
                ScreenState.ActionIcon(this.action, composer, Q5_2.V(this.value | 1));
                return cb.E_2.a;
            }
            case 2: {
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                int flags = Q5_2.V(this.value | 1);
                ComposeScreens.NavigationIcon(this.action, composer, flags);
                return cb.E_2.a;
            }
            default: {
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                int flags = Q5_2.V(this.value | 1);
                ComposeScreensKt.MenuIcon(this.action, composer, flags);
                return cb.E_2.a;
            }
        }
    }
}
