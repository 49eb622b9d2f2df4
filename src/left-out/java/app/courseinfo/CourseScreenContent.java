package app.courseinfo;

import A0.w_2;

import H.r_2;
import H.t_2;
import H.v_2;

import H0.u0_2;

import M.K_2;

import a1.H_2$a;
import a1.i_2$a;
import a1.i_2$b;
import a1.i_2$c;
import a1.i_2$d;

import com.google.android.gms.internal.cast.G_2;
import com.google.android.gms.internal.cast.x_2;

import app.dialog.l0_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import n0.I0_2;
import n0.P_2;
import n0.u_2;

/**
 * Compose body for the course screen. Both variants share pageList, pagerState and onDismiss and
 * differ only in layout and in which next/back actions they remember.
 */
public final class CourseScreenContent implements Function2 {
    public final int variant;
    public final Xf.a_2 pageList;
    public final K_2 pagerState;
    public final w_2 modifier;
    public final Function0 onDismiss;

    public CourseScreenContent(Xf.a_2 pageList, K_2 pagerState, w_2 modifier, Function0 onDismiss, int variant) {
        this.variant = variant;
        this.pageList = pageList;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Function0 onDismiss = this.onDismiss;
        w_2 modifier = this.modifier;
        Xf.a_2 pageList = this.pageList;
        switch (this.variant) {
            case 0:
                {
                    // layout with the page indicator beside the pager
                    u_2 composer = (u_2) composerObject;
                    int changed = (Integer) changedObject;
                    // The body is skipped through V() only when S returns false. Example: changed
                    // = 2 passes false as the second argument, while changed = 3 passes true.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // The remembered slot equals n0.p_2.b only on first composition. The scope
                        // is created once then and reused on every recomposition.
                        Object rememberedScope = composer.P();
                        Object empty = n0.p_2.b;
                        if (rememberedScope == empty) {
                            rememberedScope = P_2.g(EmptyCoroutineContext.INSTANCE, composer);
                            composer.m0(rememberedScope);
                        }
                        CoroutineScope scope = (CoroutineScope) rememberedScope;
                        K_2 pagerState = this.pagerState;
                        // k() must be a valid index into pageList.b, so the list must hold at
                        // least one item.
                        Xf.b_2 currentPage = (Xf.b_2) pageList.b.get(pagerState.k());
                        w_2 rootModifier = androidx.compose.foundation.a_2.b(modifier.h(androidx.compose.foundation.layout.c_2.c),
                                Wd.g_2.b(l0_2.a, composer).a.n, u0_2.a);
                        A0.i_2 centerVertically = A0.d_2.o;
                        t_2 rootPolicy = r_2.a(H.b_2.c, centerVertically, composer, 48);
                        // The key is written again below only when inserting or when the
                        // remembered value differs from this hash.
                        int rootKey = Long.hashCode(composer.T);
                        I0_2 rootLocals = composer.l();
                        w_2 rootNodeModifier = N7.g_2.A0(rootModifier, composer);
                        H_2$a nodeFactory = a1.i_2.b_4;
                        // Every node follows the same order: f0, then k on insert or p0 on reuse,
                        // then policy, locals, key and modifier. The later x_2.I calls depend on
                        // this order.
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        i_2$b setPolicy = a1.i_2.f;
                        x_2.I(rootPolicy, composer, setPolicy);
                        i_2$d setLocals = a1.i_2.e_4;
                        x_2.I(rootLocals, composer, setLocals);
                        i_2$a setKey = a1.i_2.g;
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(rootKey))) {
                            o.c_2.q(rootKey, composer, rootKey, setKey);
                        }
                        i_2$c setModifier = a1.i_2.d_4;
                        x_2.I(rootNodeModifier, composer, setModifier);
                        v_2 rowScope = v_2.a;
                        A0.t_2 baseModifier = w_2.N;
                        w_2 pagerBoxModifier = H.u_2.a(rowScope, baseModifier, 1.0F);
                        A0.k_2 center = A0.d_2.g;
                        Y0.K_2 pagerBoxPolicy = H.k_2.d(center, false);
                        int pagerBoxKey = Long.hashCode(composer.T);
                        I0_2 pagerBoxLocals = composer.l();
                        w_2 pagerBoxNodeModifier = N7.g_2.A0(pagerBoxModifier, composer);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x_2.I(pagerBoxPolicy, composer, setPolicy);
                        x_2.I(pagerBoxLocals, composer, setLocals);
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(pagerBoxKey))) {
                            o.c_2.q(pagerBoxKey, composer, pagerBoxKey, setKey);
                        }
                        x_2.I(pagerBoxNodeModifier, composer, setModifier);
                        // The content lambda is wrapped with a fixed key and recreated with the
                        // current pageList and pagerState on each pass.
                        V4.f_2.f(pagerState, null, null, null, 0, 0.0F, A0.d_2.l, null, false, null, null, null,
                                v0.j_2.e(-914174464, new PagerItemContent(0, pageList, pagerState), composer), composer, 1572864, 16318);
                        w_2 fillWidth = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0F);
                        w_2 controlsModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.c_2.p(fillWidth,
                                400), 0.0F, 0.0F, 140, 0.0F, 11);
                        Y0.K_2 controlsPolicy = H.k_2.d(center, false);
                        int controlsKey = Long.hashCode(composer.T);
                        I0_2 controlsLocals = composer.l();
                        w_2 controlsNodeModifier = N7.g_2.A0(controlsModifier, composer);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x_2.I(controlsPolicy, composer, setPolicy);
                        x_2.I(controlsLocals, composer, setLocals);
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(controlsKey))) {
                            o.c_2.q(controlsKey, composer, controlsKey, setKey);
                        }
                        x_2.I(controlsNodeModifier, composer, setModifier);
                        t_2 buttonsPolicy = r_2.a(H.b_2.g(20), centerVertically, composer, 54);
                        int buttonsKey = Long.hashCode(composer.T);
                        I0_2 buttonsLocals = composer.l();
                        w_2 buttonsNodeModifier = N7.g_2.A0(baseModifier, composer);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x_2.I(buttonsPolicy, composer, setPolicy);
                        x_2.I(buttonsLocals, composer, setLocals);
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(buttonsKey))) {
                            o.c_2.q(buttonsKey, composer, buttonsKey, setKey);
                        }
                        x_2.I(buttonsNodeModifier, composer, setModifier);
                        w_2 pageModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F);
                        // The page content follows the current page from k(), not the page being
                        // drawn by the pager.
                        G_2.k(currentPage, pageModifier, null, "", CourseInfoSingletons.sideLayoutPageContent, composer, 27696, 4);
                        // Back needs both c() and a non-zero page. On page 0 it stays disabled
                        // even when c() is true.
                        boolean canGoBack = pagerState.c() && pagerState.k() != 0;
                        boolean canGoForward = pagerState.d();
                        // Both actions are remembered on first composition, so they keep the
                        // scope, pagerState and onDismiss captured at that time.
                        Object backAction = composer.P();
                        if (backAction == empty) {
                            backAction = new M.p_2(scope, pagerState, 4);
                            composer.m0(backAction);
                        }
                        Object nextAction = composer.P();
                        if (nextAction == empty) {
                            nextAction = new ScopedLaunchAction(pagerState, scope, onDismiss, 0);
                            composer.m0(nextAction);
                        }
                        u7.h_2.k(canGoBack, canGoForward, (Function0) backAction, (Function0) nextAction, composer, 3456);
                        // Four nodes are opened above: root, pager box, controls and buttons. This
                        // call and q(true) below together close them, so the indicator after it
                        // lands in the root row.
                        a0.j_2.B(composer, true, true, true);
                        w_2 indicatorModifier = H.u_2.a(rowScope, baseModifier, 0.25F);
                        // The weight-like argument is 1.0F for the pager box and 0.25F here, a 4:1
                        // split. Example: with 500 units to share, that gives 400 and 100.
                        S0.f_2.u(pagerState.m(), indicatorModifier, pagerState.k(), 0L, 0L, 0L, 12, 24, 4, 500, composer, 920125440, 56);
                        composer.q(true);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // layout with the page indicator inline with the controls
                    u_2 composer = (u_2) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        Object rememberedScope = composer.P();
                        Object empty = n0.p_2.b;
                        if (rememberedScope == empty) {
                            rememberedScope = P_2.g(EmptyCoroutineContext.INSTANCE, composer);
                            composer.m0(rememberedScope);
                        }
                        CoroutineScope scope = (CoroutineScope) rememberedScope;
                        K_2 pagerState = this.pagerState;
                        Xf.b_2 currentPage = (Xf.b_2) pageList.b.get(pagerState.k());
                        w_2 rootModifier = androidx.compose.foundation.a_2.b(modifier.h(androidx.compose.foundation.layout.c_2.c),
                                Wd.g_2.b(l0_2.a, composer).a.n, u0_2.a);
                        Y0.K_2 rootPolicy = H.k_2.d(A0.d_2.c, false);
                        int rootKey = Long.hashCode(composer.T);
                        I0_2 rootLocals = composer.l();
                        w_2 rootNodeModifier = N7.g_2.A0(rootModifier, composer);
                        H_2$a nodeFactory = a1.i_2.b_4;
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        i_2$b setPolicy = a1.i_2.f;
                        x_2.I(rootPolicy, composer, setPolicy);
                        i_2$d setLocals = a1.i_2.e_4;
                        x_2.I(rootLocals, composer, setLocals);
                        i_2$a setKey = a1.i_2.g;
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(rootKey))) {
                            o.c_2.q(rootKey, composer, rootKey, setKey);
                        }
                        i_2$c setModifier = a1.i_2.d_4;
                        x_2.I(rootNodeModifier, composer, setModifier);
                        A0.t_2 baseModifier = w_2.N;
                        // One value drives the content padding, the column gap and the indicator
                        // argument, so they change together.
                        float spacing = 24;
                        w_2 contentModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, spacing, 36);
                        t_2 contentPolicy = r_2.a(H.b_2.g(spacing), A0.d_2.n, composer, 6);
                        int contentKey = Long.hashCode(composer.T);
                        I0_2 contentLocals = composer.l();
                        w_2 contentNodeModifier = N7.g_2.A0(contentModifier, composer);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x_2.I(contentPolicy, composer, setPolicy);
                        x_2.I(contentLocals, composer, setLocals);
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(contentKey))) {
                            o.c_2.q(contentKey, composer, contentKey, setKey);
                        }
                        x_2.I(contentNodeModifier, composer, setModifier);
                        // The pager gets 1.0F in the content column and fills the space left after
                        // the buttons row.
                        V4.f_2.f(pagerState, H.u_2.a(v_2.a, androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F), 1.0F), null,
                                null, 0, 0.0F, A0.d_2.k, null, false, null, null, null,
                                v0.j_2.e(1734102572, new PagerResourceLoader(0, pageList), composer), composer, 1572864, 16316);
                        A0.i_2 centerVertically = A0.d_2.o;
                        t_2 buttonsPolicy = r_2.a(H.b_2.g(20), centerVertically, composer, 54);
                        int buttonsKey = Long.hashCode(composer.T);
                        I0_2 buttonsLocals = composer.l();
                        w_2 buttonsNodeModifier = N7.g_2.A0(baseModifier, composer);
                        composer.f0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.p0();
                        }
                        x_2.I(buttonsPolicy, composer, setPolicy);
                        x_2.I(buttonsLocals, composer, setLocals);
                        if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(buttonsKey))) {
                            o.c_2.q(buttonsKey, composer, buttonsKey, setKey);
                        }
                        x_2.I(buttonsNodeModifier, composer, setModifier);
                        // Here the indicator sits inside the buttons row, ahead of the page
                        // content, instead of beside the pager.
                        S0.f_2.u(pagerState.m(), null, pagerState.k(), 0L, 0L, 0L, 12, spacing, 4, 500, composer, 920125440, 58);
                        w_2 pageModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F);
                        G_2.k(currentPage, pageModifier, null, "", CourseInfoSingletons.inlineLayoutPageContent, composer, 27696, 4);
                        // Same back rule as the other variant: disabled on page 0.
                        boolean canGoBack = pagerState.c() && pagerState.k() != 0;
                        boolean canGoForward = pagerState.d();
                        Object backAction = composer.P();
                        if (backAction == empty) {
                            backAction = new M.p_2(scope, pagerState, 5);
                            composer.m0(backAction);
                        }
                        Object nextAction = composer.P();
                        if (nextAction == empty) {
                            nextAction = new ScopedLaunchAction(pagerState, scope, onDismiss, 1);
                            composer.m0(nextAction);
                        }
                        u7.h_2.k(canGoBack, canGoForward, (Function0) backAction, (Function0) nextAction, composer, 3456);
                        a0.j_2.B(composer, true, true, true);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
