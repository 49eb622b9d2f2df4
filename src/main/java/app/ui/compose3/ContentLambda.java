package app.ui.compose3;

import app.settings.ui2.SettingsComposablesKt;

import com.google.android.gms.internal.cast.Q5_2;

import core.Unit;

import functions.ActionCallback;
import functions.SuspendFunction2;

import runtime.Composer;

import ui.Modifier;

/**
 * Holds every showLabeledButton argument so the call can be repeated. The fields map one-to-one
 * onto that method's parameters.
 */
public final class ContentLambda implements SuspendFunction2 {
    public final int changed;
    public final SuspendFunction2 content;
    public final long delayMs;
    public final String icon;
    public final Modifier modifier;
    public final int mode;
    public final ActionCallback onClick;
    public final long timeoutMs;

    public ContentLambda(String icon, ActionCallback onClick, Modifier modifier, long timeoutMs, long delayMs, SuspendFunction2 content, int changed, int mode) {
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.content = content;
        this.changed = changed;
        this.mode = mode;
    }

    /**
     * changedArg must be a non-null Integer. Only its type is checked, not its value.
     */
    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get bit 0 set before Q5_2.V, whatever the caller passed.
        int iMask = Q5_2.V(this.changed | 1);
        SettingsComposablesKt.showLabeledButton(this.icon, this.onClick, this.modifier, this.timeoutMs, this.delayMs, this.content, composer, iMask, this.mode);
        return Unit.INSTANCE;
    }
}
