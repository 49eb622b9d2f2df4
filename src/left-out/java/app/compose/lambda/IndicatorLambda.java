/*
 * Keeps the layout values for ComponentsKt.PageIndicator (item count, selected index, active and
 * inactive colors, size, spacing and corner radius) and calls it on invoke with the supplied
 * composer.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import ob.e_2;

public final class IndicatorLambda implements e_2
{

	public final A0.w_2 modifier;
	public final int count;
	public final int selectedIndex;
	public final long activeColor;
	public final long inactiveColor;
	public final float size;
	public final float spacing;
	public final float cornerRadius;

	public IndicatorLambda(A0.w_2 modifier, int count, int selectedIndex, long activeColor, long inactiveColor, float size, float spacing, float cornerRadius, int changed)
	{
		this.modifier = modifier;
		this.count = count;
		this.selectedIndex = selectedIndex;
		this.activeColor = activeColor;
		this.inactiveColor = inactiveColor;
		this.size = size;
		this.spacing = spacing;
		this.cornerRadius = cornerRadius;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// The flags come from the constant 1769479 alone rather than from any stored field, so
		// every instance passes the same value to PageIndicator.
		int flags = Q5_2.V(1769479);
		ComponentsKt.PageIndicator(this.modifier, this.count, this.selectedIndex, this.activeColor, this.inactiveColor, this.size, this.spacing, this.cornerRadius, composer, flags);
		return E_2.a;
	}
}
