/*
 * Supplies the composable content of UpgradeRequiredFragment in two stages of one class. Kind 0
 * wraps Themes.AppTheme around a v0.j_2.e result holding a new HostContentLambda of kind 1. Kind 1
 * draws UpgradeScreens.UpgradeRequiredScreen with two UpgradeRequiredAction callbacks kept through
 * composer2.P and m0. In either stage, when S(...) returns false, V() is called on the u_2
 * instead.
 */
package app.ui.host;

import app.ui.theme.Themes;
import app.ui.upgrade.UpgradeScreens;

import cb.E_2;

import n0.p_2;
import n0.u_2;

public final class HostContentLambda implements ob.e_2 {
    public final int kind;
    public final UpgradeRequiredFragment host;

    public HostContentLambda(UpgradeRequiredFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        UpgradeRequiredFragment host = this.host;
        switch (kind) {
            case 0:
                u_2 composer = (u_2) p1;
                int changed = (Integer) p2;
                int flags = UpgradeRequiredFragment.FLAGS;
                // The second argument to S is false only when the low two bits of changed are
                // exactly 2; for example, changed 6 gives false and changed 3 gives true.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Themes.AppTheme(false,
                            v0.j_2.e(-1905876658, new HostContentLambda(host, 1),
                                    composer), composer, 48);
                } else {
                    composer.V();
                }
                return E_2.a;

            default:
                u_2 composer2 = (u_2) p1;
                int changed2 = (Integer) p2;
                int flags2 = UpgradeRequiredFragment.FLAGS;
                if (!composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    composer2.V();
                } else {
                    // Remembered callbacks are recreated when the host changed or nothing is cached yet
                    boolean hostChanged = composer2.h(host);
                    Object nonBrowserAction = composer2.P();
                    if (hostChanged || nonBrowserAction == p_2.b) {
                        // Action 0 becomes the screen's third argument; action 1, built the same
                        // way below, becomes its fourth.
                        nonBrowserAction = new UpgradeRequiredAction(host, 0);
                        composer2.m0(nonBrowserAction);
                    }

                    boolean hostChanged1 = composer2.h(host);
                    Object viewCoursesAction = composer2.P();
                    if (hostChanged1 || viewCoursesAction == p_2.b) {
                        viewCoursesAction = new UpgradeRequiredAction(host, 1);
                        composer2.m0(viewCoursesAction);
                    }

                    // null and true fill the first two screen arguments, and 48 and 1 fill the two
                    // trailing ints.
                    UpgradeScreens.UpgradeRequiredScreen(null, true, (ob.a_2) nonBrowserAction,
                            (ob.a_2) viewCoursesAction, composer2, 48, 1);
                }
                return E_2.a;
        }
    }
}
