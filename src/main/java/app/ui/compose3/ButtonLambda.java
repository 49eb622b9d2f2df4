/*
 * Captures showTextButton's arguments so the call can be replayed. invoke casts the first argument
 * to Composer, ignores the second, and calls showTextButton with the stored values.
 */
package app.ui.compose3;

import app.settings.ui2.SettingsComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

/**
 * Replays showTextButton with captured arguments. As named, callback holds the String and content
 * holds the Function0.
 */
public final class ButtonLambda implements Function2 {
    public final String callback;
    public final Function0 content;
    /**
     * delayMs and timeoutMs go to showTextButton as its fifth and fourth arguments respectively.
     */
    public final long delayMs;
    public final boolean enabled;
    /**
     * Passed as showTextButton's last argument.
     */
    public final int mode;
    public final Modifier modifier;
    public final long timeoutMs;

    /**
     * changed is accepted but not stored, so flags given here never reach invoke.
     */
    public ButtonLambda(String callback, Function0 content, Modifier modifier, long timeoutMs, long delayMs, boolean enabled, int changed, int mode) {
        this.callback = callback;
        this.content = content;
        this.modifier = modifier;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.enabled = enabled;
        this.mode = mode;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A fixed 7 goes through updateChangedFlags on every call instead of per-call flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        SettingsComposablesKt.showTextButton(this.callback, this.content, this.modifier, this.timeoutMs, this.delayMs, this.enabled, composer, changedFlags, this.mode);
        return Unit.INSTANCE;
    }
}
