package app.courseinfo;

import A0.w_2;

import M.K_2;

import com.google.android.gms.internal.cast.x_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import n0.s0_2;
import n0.u_2;

/**
 * Pager item renderer. Variant 0 draws a page image shifted by scroll position. Any other variant
 * looks up a key for the page index and renders entryContent only when a key exists.
 */
public final class PagerItemContent implements Function4 {
    public final int variant;
    public final Object pages;
    public final Object pagerDriver;

    public PagerItemContent(int variant, Object pages, Object pagerDriver) {
        this.variant = variant;
        this.pages = pages;
        this.pagerDriver = pagerDriver;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.variant) {
            case 0:
                {
                    Xf.a_2 pageList = (Xf.a_2) this.pages;
                    K_2 pagerState = (K_2) this.pagerDriver;
                    int page = (Integer) second;
                    u_2 composer = (u_2) third;
                    // page indexes pageList.b directly, so the pager's page count must not exceed
                    // that list's size.
                    int imageRes = ((Xf.b_2) pageList.b.get(page)).a;
                    // depends on how far this page is from the current scroll position
                    float pageOffset = pagerState.k() - page;
                    // Example: with k() = 2, page = 2 and e() = 0.1, offsetFactor = (0.1 + 0 +
                    // 0.2) * 10 = 3.0. Each page further from k() shifts it by 10.
                    float offsetFactor = (((s0_2) pagerState.d.d).e() + pageOffset + 0.2F) * 10;
                    w_2 modifier = androidx.compose.foundation.layout.c_2.c(S0.f_2.G(w_2.N, offsetFactor), 1.0F);
                    w_2 paddedModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.o(modifier,
                            0.0F, 24, 1), 140, 0.0F, 0.0F, 0.0F, 14);
                    q2.j_2.n(x_2.B(imageRes, 0, composer), null, paddedModifier, null, null, 0.0F, null, composer, 48, 120);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ArrayList keys = (ArrayList) this.pages;
                    v0.c_2 entryContent = (v0.c_2) this.pagerDriver;
                    int page = (Integer) second;
                    u_2 composer = (u_2) third;
                    Object key = db.E_2.E(page, keys);
                    if (key == null) {
                        // A missing key renders nothing. Each branch passes its own number to b0,
                        // and both branches reach the q(false) below.
                        composer.b0(261401082);
                    } else {
                        composer.b0(261401083);
                        entryContent.invoke(key, composer, Integer.valueOf(0));
                    }
                    composer.q(false);
                    return Unit.INSTANCE;
                }
        }
    }
}
