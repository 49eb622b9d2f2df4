/*
 * Stores a list of items, the selected index and four colors, and draws them through
 * ComponentsKt.ItemList with the composer given to invoke.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import java.util.List;

import ob.e_2;

public final class ListItemsLambda implements e_2
{

	public final A0.w_2 modifier;
	public final List items;
	public final int selectedIndex;
	public final long activeColor;
	public final long inactiveColor;
	public final long activeTextColor;
	public final long inactiveTextColor;

	public ListItemsLambda(A0.w_2 modifier, List items, int selectedIndex, long activeColor, long inactiveColor, long activeTextColor, long inactiveTextColor, int changed)
	{
		this.modifier = modifier;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.activeColor = activeColor;
		this.inactiveColor = inactiveColor;
		this.activeTextColor = activeTextColor;
		this.inactiveTextColor = inactiveTextColor;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// Flags are always Q5_2.V(1), whatever this instance holds. The second invoke argument
		// must be a non-null Integer, but its value is dropped.
		int flags = Q5_2.V(1);
		ComponentsKt.ItemList(this.modifier, this.items, this.selectedIndex, this.activeColor, this.inactiveColor, this.activeTextColor, this.inactiveTextColor, composer, flags);
		return E_2.a;
	}
}
