/*
 * Dispatches on kind. For kind 0, the first argument and owner are passed, with a flags value, to
 * showCloseButton.
 */
package app.compose.state;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import app.settings.ui2.SettingsComposablesKt;

import n0.u_2;

public final class ComposeEffectFunction implements ob.e_2 {
    @Override // ob.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        u_2 composer = (u_2) obj;
        switch (i) {
            case 0:
                int flags = Q5_2.V(1);
                SettingsComposablesKt.showCloseButton(this.owner, composer, flags);
                break;
            // The other kinds are in src/main/java/app/compose/state/ComposeEffectFunction.java.
        }
        // Every kind, including one with no case, returns this same value.
        return E_2.a;
    }
}
