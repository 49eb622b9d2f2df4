/*
 * Renders one page of a paged list. invoke receives a scope, a page index, a composer and a change
 * word, picks the OptionItem at that index and draws it with ComponentsKt.ItemTile. Alpha comes
 * from pageOffsets and the VideoPreview from pageSizes, both keyed by item.key, and the click
 * handler is a remembered ClickCallbackLambda that forwards the item to onPageChange.
 */
package app.compose.lambda;

import cb.E_2;

import app.common.VideoPreview;

import java.util.List;
import java.util.Map;

import model.OptionItem;

import ob.c_2;

public final class PagerLambda implements ob.g_2
{

	public final List pages;
	public final Map pageOffsets;
	public final float spacing;
	public final Map pageSizes;
	public final c_2 onPageChange;

	public PagerLambda(List pages, Map pageOffsets, float spacing, Map pageSizes, c_2 onPageChange)
	{
		this.pages = pages;
		this.pageOffsets = pageOffsets;
		this.spacing = spacing;
		this.pageSizes = pageSizes;
		this.onPageChange = onPageChange;
	}

	@Override
	public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg)
	{
		J.c_2 scope = (J.c_2) scopeArg;
		int index = ((Number) indexArg).intValue();
		n0.u_2 composer = (n0.u_2) composerArg;
		int changed = ((Number) changedArg).intValue();
		int i = changed;
		// Bits 1–2 and 4–5 of changed are filled in only when the caller left them zero. For
		// example, changed 0 with composer.f true and composer.d false yields 4 | 16 = 20.
		if ((changed & 6) == 0)
		{
			i = composer.f(scope) ? 4 : 2;
			i |= changed;
		}
		if ((changed & 48) == 0)
		{
			i |= composer.d(index) ? 32 : 16;
		}
		// With i = 20, i & 147 is 16, not 146, so composer.S gets (0, true). The page body runs
		// only if S returns true; otherwise composer.V is called.
		if (!composer.S(i & 1, (i & 147) != 146))
		{
			composer.V();
		} else
		{
			OptionItem item = (OptionItem) pages.get(index);
			composer.b0(-1715828196);
			float alpha = (float) 0.0;
			Float f = (Float) pageOffsets.get(item.key);
			// A stored offset for the key wins. Without one, a selected item gets 1.0 and any
			// other item gets 0.0.
			if (f != null)
			{
				alpha = f.floatValue();
			} else if (item.isSelected())
			{
				alpha = (float) 1.0;
			}
			A0.w_2 modifier = androidx.compose.foundation.layout.c_2.p(A0.w_2.N, spacing);
			x1.g_2 style = x1.h_2.b;
			A0.w_2 modifier2 = androidx.compose.foundation.layout.c_2.f(modifier, 108);
			A0.w_2 shapedModifier = a9.b_2.q(modifier2, N7.g_2.i0(j0.l0_2.a, composer).k);
			VideoPreview videoPreview = (VideoPreview) pageSizes.get(item.key);
			c_2 actionFn = onPageChange;
			boolean invalid = composer.f(actionFn) | composer.h(item);
			Object remembered = composer.P();
			n0.u_2.V.getClass();
			// A new ClickCallbackLambda is built and stored only when composer.f or composer.h
			// reports true for onPageChange or the item, or when the value from composer.P equals
			// n0.p_2.b. Otherwise the held instance is reused.
			if (invalid || remembered == n0.p_2.b)
			{
				remembered = new ClickCallbackLambda(actionFn, item, 1);
				composer.m0(remembered);
			}
			ComponentsKt.ItemTile(shapedModifier, item, videoPreview, alpha, (ob.a_2) remembered, (l1.Z_2) null, (A0.w_2) null, (A0.w_2) null, 0.0f, (H0.H_2) null, 0.0f, composer, (VideoPreview.DEFAULT_SIZE << 6) | (OptionItem.stability << 3), 2016);
			composer.q(false);
		}
		return E_2.a;
	}
}
