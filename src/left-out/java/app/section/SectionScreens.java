/*
 * Two composable sheet layouts for a section screen. a serves the portrait path and b serves the
 * other path of SectionScreenContent. Both build a flags word from i by probing each parameter,
 * decide through composer.S whether to emit, and call G_2.e with a content lambda built from the
 * texts and the three actions. Both finish by registering a replay object on the scope returned by
 * composer.u: SectionScreenWrapper kind 0 for a, q_2 for b.
 */
package app.section;

import A0.w_2;

import C.q_2;

import H0.E0_2;
import H0.G0_2;
import H0.H_2;
import H0.I0_2;

import N0.K_2;

import Ud.SectionSheetContent;

import db.G_2;

import app.dialog.l0_2;
import app.dialog.s_2;

import n0.P0_2;
import n0.u_2;

public abstract class SectionScreens {
    public static final void a(final String str, final String str2, final boolean z, final ob.a_2 onFirstAction, final ob.a_2 onSecondAction, final ob.a_2 onClose, u_2 composer, final int i) {
        int i2;
        composer.d0(-1651597982);
        // Each parameter owns two bits of i (6, 48, 384, 3072, 24576, 196608). Only when both bits
        // are zero is the parameter probed, which sets the higher bit if the probe is true and the
        // lower bit otherwise. For example, with i=0 and str probing true, i2 gets 4; probing
        // false gives 2.
        if ((i & 6) == 0) {
            i2 = (composer.f(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.f(str2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.g(z) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.h(onFirstAction) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.h(onSecondAction) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.h(onClose) ? 131072 : 65536;
        }
        // 74899 covers bit 0 plus the low bit of every pair, and 74898 is the value when every
        // probe was false. With i=0 and all probes false, i2 is 2|16|128|1024|8192|65536 = 74898,
        // so the argument is false. Any single true probe swaps in the higher bit and makes it
        // true.
        if (composer.S(i2 & 1, (i2 & 74899) != 74898)) {
            N0.g_2 icon = null;
            // When z is true, the icon built from the path below is used; otherwise the icon comes
            // from G_2.J().
            if (z) {
                c0.c_2.a.getClass();
                icon = f0.b_2.a;
                // The vector is built only when f0.b_2.a is still null. It is stored back there
                // afterwards, so later calls reuse the same object instead of rebuilding the path.
                if (icon == null) {
                    x1.g_2 defaultValue = x1.h_2.b;
                    N0.e_2 builder = new N0.e_2("Filled.ArrowDownward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    G_2 emptyList = K_2.a;
                    H_2.b.getClass();
                    long j = H_2.c;
                    E0_2 fill = new E0_2(j);
                    G0_2.a.getClass();
                    I0_2.a.getClass();
                    int i3 = I0_2.c;
                    N0.h_2 path = new N0.h_2();
                    path.h(20.0f, 12.0f);
                    path.g(-1.41f, -1.41f);
                    path.f(13.0f, 16.17f);
                    path.k(4.0f);
                    path.e(-2.0f);
                    path.l(12.17f);
                    path.g(-5.58f, -5.59f);
                    path.f(4.0f, 12.0f);
                    path.g(8.0f, 8.0f);
                    path.g(8.0f, -8.0f);
                    path.a();
                    N0.e_2.a(builder, path.a, fill, i3);
                    icon = builder.b();
                    f0.b_2.a = icon;
                }
            } else {
                int i4 = c0.a_2.a;
                icon = com.google.android.gms.internal.cast.G_2.J();
            }
            // The portrait sheet passes 0.95f where b passes 1.0f. SectionSheetContent receives
            // onSecondAction before onFirstAction, together with the chosen icon.
            com.google.android.gms.internal.cast.G_2.e(a9.b_2.q(androidx.compose.foundation.layout.c_2.d(w_2.N, 0.95f), N7.g_2.i0(l0_2.a, composer).i), N7.g_2.i0(l0_2.a, composer).i, s_2.a(Wd.g_2.b(l0_2.a, composer).a.n, composer, 0), null, null, v0.j_2.e(495952816, new SectionSheetContent(str, str2, onSecondAction, onFirstAction, onClose, icon), composer), composer, 196608, 24);
        } else {
            composer.V();
        }
        P0_2 scope = composer.u();
        if (scope != null) {
            // The scope can be null, and then no replay object is set. The original i is stored,
            // not the computed i2.
            scope.d = new SectionScreenWrapper(str, str2, z, onFirstAction, onSecondAction, onClose, i);
        }
    }

    public static final void b(final String str, final String str2, final ob.a_2 onFirstAction, final ob.a_2 onSecondAction, final ob.a_2 onClose, u_2 composer, final int i) {
        int i2;
        composer.d0(85168257);
        if ((i & 6) == 0) {
            i2 = (composer.f(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.f(str2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.h(onFirstAction) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.h(onSecondAction) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.h(onClose) ? 16384 : 8192;
        }
        // 9363 is bit 0 plus the low bit of each of the five pairs, so the check works as in a but
        // with one fewer parameter.
        if (composer.S(i2 & 1, (i2 & 9363) != 9362)) {
            com.google.android.gms.internal.cast.G_2.e(a9.b_2.q(androidx.compose.foundation.layout.c_2.d(w_2.N, 1.0f), N7.g_2.i0(l0_2.a, composer).i), N7.g_2.i0(l0_2.a, composer).i, s_2.a(Wd.g_2.b(l0_2.a, composer).a.n, composer, 0), null, null, v0.j_2.e(-2060233741, new Nd.SectionPanelContent(onClose, str, str2, onSecondAction, onFirstAction), composer), composer, 196608, 24);
        } else {
            composer.V();
        }
        P0_2 scope = composer.u();
        if (scope != null) {
            // Records a q_2 with the same arguments, not a SectionScreenWrapper.
            scope.d = new q_2(str, str2, onFirstAction, onSecondAction, onClose, i);
        }
    }
}
