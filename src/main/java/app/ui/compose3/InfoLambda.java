package app.ui.compose3;

import app.settings.ui2.SettingsComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

/**
 * Field names don't follow their contents: mode holds the ImageVector, and icon is a long passed as
 * showIconButton's fourth argument.
 */
public final class InfoLambda implements Function2 {
    public final Function0 content;
    public final long icon;
    public final ImageVector mode;
    public final Modifier modifier;
    public final long timeoutMs;

    public InfoLambda(ImageVector iconSpec, Function0 content, Modifier modifier, long icon, long timeoutMs, int changed) {
        this.mode = iconSpec;
        this.content = content;
        this.modifier = modifier;
        this.icon = icon;
        this.timeoutMs = timeoutMs;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming flags are ignored. A fixed 49 goes through updateChangedFlags on every call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        SettingsComposablesKt.showIconButton(this.mode, this.content, this.modifier, this.icon, this.timeoutMs, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
