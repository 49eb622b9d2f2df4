/*
 * Captures a visibility flag, start and end colors, start and end alpha values and a modifier, and
 * on invoke draws them with ComponentsKt.FadeBox and the supplied composer.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import ob.e_2;

public final class VisibilityLambda implements e_2
{

	public final boolean visible;
	public final long startColor;
	public final long endColor;
	public final float startAlpha;
	public final float endAlpha;
	public final A0.w_2 modifier;
	public final int changed;

	public VisibilityLambda(boolean visible, long startColor, long endColor, float startAlpha, float endAlpha, A0.w_2 modifier, int changed)
	{
		this.visible = visible;
		this.startColor = startColor;
		this.endColor = endColor;
		this.startAlpha = startAlpha;
		this.endAlpha = endAlpha;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// The stored changed word, with bit 0 set, is the only input to Q5_2.V. The change value
		// passed to invoke is unboxed but not used.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.FadeBox(this.visible, this.startColor, this.endColor, this.startAlpha, this.endAlpha, this.modifier, composer, flags);
		return E_2.a;
	}
}
