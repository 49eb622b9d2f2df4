/*
 * Composable body object that holds a callback and a kind. Its invoke casts the first argument to
 * a Composer, does not read the second, and calls SettingsComposablesKt.showLogoutButton with the
 * callback and the flags from updateChangedFlags(1); it returns Unit.
 */
package app.compose.state;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.ui2.SettingsComposablesKt;

import androidx.compose.runtime.Composer;

public final class ComposeEffectFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 owner;

    public ComposeEffectFunction(kotlin.jvm.functions.Function0 callback, int i, int i2) {
        // The kind comes from the third argument; the middle int is not stored.
        this.kind = i2;
        this.owner = callback;
    }

    @Override // ob.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            // Kind 0 (showCloseButton) is in src/left-out/java/app/compose/state/ComposeEffectFunction.java.
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsComposablesKt.showLogoutButton(this.owner, composer, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
