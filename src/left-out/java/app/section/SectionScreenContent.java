/*
 * Two-argument composable bodies for a LoadStateTask, chosen by kind. Kind 0 is the outer body:
 * unless it skips, it calls Wd.g_2.a with a kind 1 instance of this class wrapped by v0.j_2.e. The
 * default branch (kind 1) reads the current Configuration and the fragment's arguments. It keeps
 * three SectionNavigationAction objects across calls using composer.P and composer.m0, then calls
 * SectionScreens.a for portrait or SectionScreens.b otherwise.
 */
package app.section;

import android.content.res.Configuration;

import b1.n0_2;

import cb.E_2;

import n0.p_2;
import n0.u_2;

public final class SectionScreenContent implements ob.e_2 {
    public final int kind;
    public final LoadStateTask fragment;

    public SectionScreenContent(LoadStateTask fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is always a boxed Integer of flags; its low two bits feed the skip
        // test below.
        int changed = ((Integer) obj2).intValue();
        LoadStateTask loadStateTask = this.fragment;
        switch (this.kind) {
            case 0: {
                u_2 composer = (u_2) obj;
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                // The second argument to S is false only when the low two bits of changed equal 2.
                // For example, changed=2 gives (2&3)==2, so false; changed=0 or changed=3 gives
                // true. When S returns false, V is called and nothing else is emitted.
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                } else {
                    // A fresh kind 1 instance bound to the same task is built here and handed to
                    // v0.j_2.e together with a fixed key.
                    Wd.g_2.a(false, v0.j_2.e(1618535970, new SectionScreenContent(loadStateTask, 1), composer), composer, 48);
                }
                return E_2.a;
            }
            default: {
                u_2 composer = (u_2) obj;
                LoadStateTask.Companion companion = LoadStateTask.Companion;
                if (!composer.S(changed & 1, (changed & 3) != 2)) {
                    composer.V();
                } else if (((Configuration) composer.j(n0_2.a)).orientation == 1) {
                    // Each branch opens with b0 and its own constant and closes with q(false), so
                    // the two layouts stay distinct in the composer.
                    composer.b0(-1792573933);
                    String string = loadStateTask.requireArguments().getString("sectionName");
                    // A missing "sectionName" argument becomes "", so SectionScreens never
                    // receives null text; "nexSectionName" is treated the same way just below.
                    if (string == null) {
                        string = "";
                    }
                    String string2 = loadStateTask.requireArguments().getString("nexSectionName");
                    String str = string2 == null ? "" : string2;
                    // Only the portrait layout reads this flag. It is passed on as z, and
                    // SectionScreens.a uses it to pick its icon.
                    boolean z2 = loadStateTask.requireArguments().getBoolean("isVerticalNavigation");
                    boolean fragmentChanged = composer.h(loadStateTask);
                    Object firstAction = composer.P();
                    // A new action is built and stored with m0 only when h reports the task
                    // changed or P returned the marker p_2.b. Otherwise the object returned by P
                    // is reused. The order P then m0 has to hold for each of the three actions.
                    if (fragmentChanged || firstAction == p_2.b) {
                        firstAction = new SectionNavigationAction(loadStateTask, 0);
                        composer.m0(firstAction);
                    }
                    ob.a_2 onFirstAction = (ob.a_2) firstAction;
                    boolean fragmentChanged2 = composer.h(loadStateTask);
                    Object secondAction = composer.P();
                    if (fragmentChanged2 || secondAction == p_2.b) {
                        secondAction = new SectionNavigationAction(loadStateTask, 1);
                        composer.m0(secondAction);
                    }
                    ob.a_2 onSecondAction = (ob.a_2) secondAction;
                    boolean fragmentChanged3 = composer.h(loadStateTask);
                    Object closeAction = composer.P();
                    if (fragmentChanged3 || closeAction == p_2.b) {
                        closeAction = new SectionNavigationAction(loadStateTask, 2);
                        composer.m0(closeAction);
                    }
                    // Passes the close-then-q action as onFirstAction, the close-then-p action as
                    // onSecondAction, and the close-only action as onClose.
                    SectionScreens.a(string, str, z2, onFirstAction, onSecondAction, (ob.a_2) closeAction, composer, 0);
                    composer.q(false);
                } else {
                    composer.b0(-1791702678);
                    String string3 = loadStateTask.requireArguments().getString("sectionName");
                    if (string3 == null) {
                        string3 = "";
                    }
                    String string4 = loadStateTask.requireArguments().getString("nexSectionName");
                    String str2 = string4 == null ? "" : string4;
                    boolean fragmentChanged4 = composer.h(loadStateTask);
                    Object firstAction2 = composer.P();
                    if (fragmentChanged4 || firstAction2 == p_2.b) {
                        // Kinds 3 to 5 act exactly like kinds 0 to 2, but they are separate
                        // objects stored in this branch.
                        firstAction2 = new SectionNavigationAction(loadStateTask, 3);
                        composer.m0(firstAction2);
                    }
                    ob.a_2 onFirstAction2 = (ob.a_2) firstAction2;
                    boolean fragmentChanged5 = composer.h(loadStateTask);
                    Object secondAction2 = composer.P();
                    if (fragmentChanged5 || secondAction2 == p_2.b) {
                        secondAction2 = new SectionNavigationAction(loadStateTask, 4);
                        composer.m0(secondAction2);
                    }
                    ob.a_2 onSecondAction2 = (ob.a_2) secondAction2;
                    boolean fragmentChanged6 = composer.h(loadStateTask);
                    Object closeAction2 = composer.P();
                    if (fragmentChanged6 || closeAction2 == p_2.b) {
                        closeAction2 = new SectionNavigationAction(loadStateTask, 5);
                        composer.m0(closeAction2);
                    }
                    // The non-portrait call takes no vertical-navigation flag.
                    SectionScreens.b(string3, str2, onFirstAction2, onSecondAction2, (ob.a_2) closeAction2, composer, 0);
                    composer.q(false);
                }
                return E_2.a;
            }
        }
    }
}
