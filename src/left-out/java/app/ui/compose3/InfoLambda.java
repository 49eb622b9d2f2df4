package app.ui.compose3;

import app.settings.ui2.SettingsComposablesKt;

import com.google.android.gms.internal.cast.Q5_2;

import core.Unit;

import functions.ActionCallback;
import functions.SuspendFunction2;

import graphics.IconSpec;

import runtime.Composer;

import ui.Modifier;

/**
 * Field names don't follow their contents: mode holds the IconSpec, and icon is a long passed as
 * showIconButton's fourth argument.
 */
public final class InfoLambda implements SuspendFunction2 {
    public final ActionCallback content;
    public final long icon;
    public final IconSpec mode;
    public final Modifier modifier;
    public final long timeoutMs;

    public InfoLambda(IconSpec iconSpec, ActionCallback content, Modifier modifier, long icon, long timeoutMs, int changed) {
        this.mode = iconSpec;
        this.content = content;
        this.modifier = modifier;
        this.icon = icon;
        this.timeoutMs = timeoutMs;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming flags are ignored. A fixed 49 goes through Q5_2.V on every call.
        int iMask = Q5_2.V(49);
        SettingsComposablesKt.showIconButton(this.mode, this.content, this.modifier, this.icon, this.timeoutMs, composer, iMask);
        return Unit.INSTANCE;
    }
}
