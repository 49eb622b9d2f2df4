/*
 * A Function2 that calls SettingsComponents.Divider with a stored Modifier, a long value, a
 * changed mask and a defaults mask, using the composer it receives.
 */
package app.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetryLambda implements Function2 {

    public final long value;
    public final int defaults;
    public final int changed;
    public final Modifier modifier;

    public RetryLambda(Modifier modifier, long value, int changed, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        Composer composer = (Composer) composerValue;
        ((Number) flagsValue).intValue();
        // changed is ORed with 1 before updateChangedFlags, so 0x6 becomes 0x7. defaults reaches
        // Divider unchanged as its last argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsComponents.Divider(this.modifier, this.value, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
