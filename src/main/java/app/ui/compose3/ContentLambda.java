/*
 * Captures showLabeledButton's arguments so the call can be replayed. invoke casts the first
 * argument to Composer, ignores the second, and calls showLabeledButton with the stored values.
 */
package app.ui.compose3;

import app.settings.ui2.SettingsComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ContentLambda implements Function2 {
    /**
     * Flags from the original call. For example, a stored 6 becomes 7 before updateChangedFlags.
     */
    public final int changed;
    /**
     * A composable passed as showLabeledButton's sixth argument, separate from the onClick action.
     */
    public final Function2 content;
    public final long delayMs;
    public final String icon;
    public final Modifier modifier;
    /**
     * Passed as showLabeledButton's last argument.
     */
    public final int mode;
    public final Function0 onClick;
    public final long timeoutMs;

    public ContentLambda(String icon, Function0 onClick, Modifier modifier, long timeoutMs, long delayMs, Function2 content, int changed, int mode) {
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.timeoutMs = timeoutMs;
        this.delayMs = delayMs;
        this.content = content;
        this.changed = changed;
        this.mode = mode;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored flags get bit 0 set before updateChangedFlags, whatever the caller passed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsComposablesKt.showLabeledButton(this.icon, this.onClick, this.modifier, this.timeoutMs, this.delayMs, this.content, composer, changedFlags, this.mode);
        return Unit.INSTANCE;
    }
}
