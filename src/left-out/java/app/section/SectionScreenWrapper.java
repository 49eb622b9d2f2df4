/*
 * Holds a deferred call to one of seven composable functions. Each constructor fixes kind (0 to 6)
 * and spreads its arguments over the untyped slots value, first, second, third and fourth, plus
 * flag and changed. invoke casts the slots back using the same per-kind mapping. It then calls the
 * matching function with the composer given as obj and Q5_2.V of the stored int. SectionScreens.a
 * stores a kind 0 instance as scope.d, so a later invoke repeats SectionScreens.a with the
 * arguments it first received. Any change to a constructor's slot assignment needs the same change
 * in its invoke case.
 */
package app.section;

import A0.w_2;

import B1.Y_2;

import H.s0_2;

import H0.B0_2;

import J0.k_2;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import app.dialog.b0_2;
import app.dialog.j3_2;
import app.dialog.m3_2;
import app.dialog.z_2;

import java.util.ArrayList;

import app.ui.compose4.h0_2;

import kotlinx.coroutines.CoroutineScope;

import n0.l0_2;
import n0.u_2;

import app.courses.ui.ComposeScreensKt;

public final class SectionScreenWrapper implements ob.e_2 {
    /**
     * Set only by the constructors: 0 to 5 select the numbered cases and 6 falls to the default
     * case, ItemList.
     */
    public final int kind;
    /**
     * Slot meaning depends on kind. For example, first holds the second string for kind 0 but the
     * modifier for kind 1, so a cast done with the wrong kind's mapping fails at runtime.
     */
    public final Object value;
    public final Object second;
    public final boolean flag;
    public final Object first;
    public final Object third;
    public final Object fourth;
    /**
     * For kinds other than 5 this is the constructor's last int. invoke ORs in 1 before Q5_2.V, so
     * a stored 6 is passed as V(7). For kind 5 it holds count instead.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                u_2 composer = (u_2) obj;
                // Argument order matches SectionScreens.a exactly: value and first are the two
                // strings, and second, third and fourth are the three actions.
                SectionScreens.a((String) this.value, (String) this.first, this.flag, (ob.a_2) this.second, (ob.a_2) this.third, (ob.a_2) this.fourth, composer, Q5_2.V(this.changed | 1));
                return E_2.a;
            }
            case 1: {
                u_2 composer = (u_2) obj;
                // Here flag comes first and the icon sits in value, which is the reverse of kind
                // 0.
                app.dialog.E_2.b(flag, (k1.a_2) this.value, (w_2) this.first, (z_2) this.second, (k_2) this.third, (k_2) this.fourth, composer, Q5_2.V(this.changed | 1));
                return E_2.a;
            }
            case 2: {
                u_2 composer = (u_2) obj;
                y7_2.g((w_2) this.value, (ob.a_2) this.second, flag, (B0_2) this.first, (b0_2) this.third, (ob.e_2) this.fourth, composer, Q5_2.V(this.changed | 1));
                return E_2.a;
            }
            case 3: {
                u_2 composer = (u_2) obj;
                j3_2.b((Y_2) this.value, (v0.c_2) this.first, (m3_2) this.second, (w_2) this.third, flag, (v0.c_2) this.fourth, composer, Q5_2.V(this.changed | 1));
                return E_2.a;
            }
            case 4: {
                u_2 composer = (u_2) obj;
                h0_2.c((Y_2) this.value, (m3_2) this.first, (CoroutineScope) this.second, flag, (l0_2) this.third, (v0.c_2) this.fourth, composer, Q5_2.V(this.changed | 1));
                return E_2.a;
            }
            case 5: {
                u_2 composer = (u_2) obj;
                // this variant always passes 1 as the changed flags and forwards its int field as an argument
                qe.z_2.x((J.w_2) this.first, (ig.c_2) this.third, (String) this.value, flag, this.changed, (ob.c_2) this.fourth, (ob.a_2) this.second, composer, Q5_2.V(1));
                return E_2.a;
            }
            default: {
                u_2 composer = (u_2) obj;
                // The default case runs only for kind 6. It passes the ArrayList held in first
                // straight to ItemList.
                ComposeScreensKt.ItemList((ArrayList) this.first, flag, (String) this.value, (s0_2) this.third, (ob.c_2) this.fourth, (ob.a_2) this.second, composer, Q5_2.V(this.changed | 1));
                return E_2.a;
            }
        }
    }

    /**
     * Built by SectionScreens.a with the flags int it received, which lets kind 0 replay that call
     * unchanged.
     */
    public SectionScreenWrapper(String str, String str2, boolean z, ob.a_2 onFirstAction, ob.a_2 onSecondAction, ob.a_2 onClose, int i) {
        this.kind = 0;
        this.value = str;
        this.first = str2;
        this.flag = z;
        this.second = onFirstAction;
        this.third = onSecondAction;
        this.fourth = onClose;
        this.changed = i;
    }

    public SectionScreenWrapper(boolean z, k1.a_2 icon, w_2 modifier, z_2 colors, k_2 firstStyle, k_2 secondStyle, int i) {
        this.kind = 1;
        this.flag = z;
        this.value = icon;
        this.first = modifier;
        this.second = colors;
        this.third = firstStyle;
        this.fourth = secondStyle;
        this.changed = i;
    }

    public SectionScreenWrapper(w_2 modifier, ob.a_2 onClick, boolean z, B0_2 shape, b0_2 colors, ob.e_2 content, int i) {
        this.kind = 2;
        this.value = modifier;
        this.second = onClick;
        this.flag = z;
        this.first = shape;
        this.third = colors;
        this.fourth = content;
        this.changed = i;
    }

    public SectionScreenWrapper(Y_2 y_2, v0.c_2 firstContent, m3_2 m3_2Var, w_2 modifier, boolean z, v0.c_2 secondContent, int i) {
        this.kind = 3;
        this.value = y_2;
        this.first = firstContent;
        this.second = m3_2Var;
        this.third = modifier;
        this.flag = z;
        this.fourth = secondContent;
        this.changed = i;
    }

    public SectionScreenWrapper(Y_2 y_2, m3_2 m3_2Var, CoroutineScope scope, boolean z, l0_2 state, v0.c_2 content, int i) {
        this.kind = 4;
        this.value = y_2;
        this.first = m3_2Var;
        this.second = scope;
        this.flag = z;
        this.third = state;
        this.fourth = content;
        this.changed = i;
    }

    /**
     * count goes into changed, and the trailing int parameter is not stored.
     */
    public SectionScreenWrapper(J.w_2 listState, ig.c_2 items, String str, boolean z, int count, ob.c_2 onItemClick, ob.a_2 onClose, int i) {
        this.kind = 5;
        this.first = listState;
        this.third = items;
        this.value = str;
        this.flag = z;
        this.changed = count;
        this.fourth = onItemClick;
        this.second = onClose;
    }

    /**
     * Unlike kind 5, this constructor keeps its trailing int in changed.
     */
    public SectionScreenWrapper(ArrayList items, boolean z, String str, s0_2 padding, ob.c_2 onItemClick, ob.a_2 onClose, int i) {
        this.kind = 6;
        this.first = items;
        this.flag = z;
        this.value = str;
        this.third = padding;
        this.fourth = onItemClick;
        this.second = onClose;
        this.changed = i;
    }
}
