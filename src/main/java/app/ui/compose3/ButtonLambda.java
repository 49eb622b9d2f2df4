package app.ui.compose3;

import app.settings.ui2.SettingsComposablesKt;

import com.google.android.gms.internal.cast.Q5_2;

import core.Unit;

import functions.ActionCallback;
import functions.SuspendFunction2;

import runtime.Composer;

import ui.Modifier;

/**
 * Replays showTextButton with captured arguments. As named, callback holds the String and content
 * holds the ActionCallback.
 */
public final class ButtonLambda implements SuspendFunction2 {
    public final String callback;
    public final ActionCallback content;
    public final long delayMs;
    public final boolean enabled;
    public final int mode;
    public final Modifier modifier;
    public final long timeoutMs;

    public ButtonLambda(String callback, ActionCallback content, Modifier modifier, long timeoutMs, long delayMs, boolean enabled, int changed, int mode) {
        this.callback = callback;
        this.content = content;
        this.modifier = modifier;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.enabled = enabled;
        this.mode = mode;
    }

    /**
     * changedArg must be a non-null Integer, though its value is not used.
     */
    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed 7 goes through Q5_2.V on every call instead of per-call flags.
        int iMask = Q5_2.V(7);
        SettingsComposablesKt.showTextButton(this.callback, this.content, this.modifier, this.timeoutMs, this.delayMs, this.enabled, composer, iMask, this.mode);
        return Unit.INSTANCE;
    }
}
