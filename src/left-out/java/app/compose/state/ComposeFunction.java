/*
 * Provides a two-argument body that takes a composer and an integer of change flags for one
 * ClearStateTask owner; kind chooses which of two bodies runs. Kind 0 calls AlertDialogs.a with
 * content built from a new kind 1 instance for the same owner, so the two kinds nest. Kind 1 reads
 * two values from the owner's j() object and passes them, with remembered callbacks, to
 * SettingsComposablesKt.showSettingsScreen. It then hands the flag value and a remembered
 * LoadStateTask to P_2.e. Both kinds do their work only when composer.S() returns true, otherwise
 * call V(), and always return E_2.a.
 */
package app.compose.state;

import M.O_2;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import kotlinx.coroutines.flow.FlowKt;

import app.dispatch2.ActionRunner;
import app.settings.ui2.SettingsComposablesKt;

import n0.F1_2;
import n0.P_2;
import n0.l0_2;
import n0.p_2;
import n0.u_2;

import Wd.AlertDialogs;

import v0.j_2;

import vf.SyncAccount;

public final class ComposeFunction implements ob.e_2 {
    public final int kind;
    public final ClearStateTask owner;

    public ComposeFunction(ClearStateTask clearStateTask, int kind) {
        this.kind = kind;
        this.owner = clearStateTask;
    }

    @Override // ob.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                u_2 composer = (u_2) obj;
                int changed = ((Integer) obj2).intValue();
                // The first argument is the lowest flag bit. The second is true unless the low two
                // bits equal 2, so flags 6 (binary 110) give false while 7 gives true.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    AlertDialogs.a(false, j_2.e(1124298307, new ComposeFunction(this.owner, 1), composer), composer, 48);
                } else {
                    composer.V();
                }
                return E_2.a;
            default:
                u_2 composer2 = (u_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    SyncAccount account = Q5_2.K(composer2);
                    ClearStateTask clearStateTask = this.owner;
                    F1_2 uiState = y7_2.u(clearStateTask.j().q, composer2);
                    l0_2 flagState = y7_2.t(FlowKt.asSharedFlow(clearStateTask.j().r), Boolean.FALSE, null, composer2, 48, 2);
                    SealedStateBase state = (SealedStateBase) uiState.getValue();
                    boolean ownerChanged = composer2.h(clearStateTask);
                    Object remembered = composer2.P();
                    // rebuild the remembered callback when the owner changed or nothing is stored yet
                    if (ownerChanged || remembered == p_2.b) {
                        remembered = new ActionRunner(25, clearStateTask);
                        composer2.m0(remembered);
                    }
                    ob.a_2 onAction = (ob.a_2) remembered;
                    boolean ownerChanged2 = composer2.h(clearStateTask);
                    Object remembered2 = composer2.P();
                    if (ownerChanged2 || remembered2 == p_2.b) {
                        remembered2 = new O_2(8, clearStateTask);
                        composer2.m0(remembered2);
                    }
                    SettingsComposablesKt.showSettingsScreen(account, state, onAction, (ob.c_2) remembered2, composer2, 0);
                    Boolean flag = (Boolean) flagState.getValue();
                    // The non-short-circuit | makes both checks run on every pass; a true from
                    // either one, or an empty slot, replaces the stored LoadStateTask.
                    boolean invalid = composer2.f(flagState) | composer2.h(clearStateTask);
                    Object remembered3 = composer2.P();
                    if (invalid || remembered3 == p_2.b) {
                        remembered3 = new LoadStateTask(clearStateTask, flagState, null);
                        composer2.m0(remembered3);
                    }
                    P_2.e(flag, composer2, (ob.e_2) remembered3);
                } else {
                    composer2.V();
                }
                return E_2.a;
        }
    }
}
