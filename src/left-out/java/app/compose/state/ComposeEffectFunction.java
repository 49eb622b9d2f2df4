package app.compose.state;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import app.settings.ui2.SettingsComposablesKt;

import n0.u_2;

public final class ComposeEffectFunction implements ob.e_2 {
    public final int kind;
    public final ob.a_2 owner;

    /**
     * The middle int is ignored; only the last one sets kind.
     */
    public ComposeEffectFunction(ob.a_2 callback, int i, int i2) {
        this.kind = i2;
        this.owner = callback;
    }

    @Override // ob.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        u_2 composer = (u_2) obj;
        // Kind 0 shows the close button and any other kind shows the logout button. Both pass
        // owner unchanged with flags from V(1).
        switch (i) {
            case 0:
                int flags = Q5_2.V(1);
                SettingsComposablesKt.showCloseButton(this.owner, composer, flags);
                break;
            default:
                int flags2 = Q5_2.V(1);
                SettingsComposablesKt.showLogoutButton(this.owner, composer, flags2);
                break;
        }
        return E_2.a;
    }
}
