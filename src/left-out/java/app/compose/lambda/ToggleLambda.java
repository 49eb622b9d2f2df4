/*
 * Captures a ToggleItem with its label, checked state and toggle callback, and on invoke calls
 * ComponentsKt.ToggleRow with them, the composer and two flag words.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import model.ToggleItem;

import ob.a_2;
import ob.e_2;

public final class ToggleLambda implements e_2
{

	public final A0.w_2 modifier;
	public final ToggleItem item;
	public final String label;
	public final boolean checked;
	public final a_2 onToggle;
	public final int changed;
	public final int defaults;

	public ToggleLambda(A0.w_2 modifier, ToggleItem item, String label, boolean checked, a_2 onToggle, int changed, int defaults)
	{
		this.modifier = modifier;
		this.item = item;
		this.label = label;
		this.checked = checked;
		this.onToggle = onToggle;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// changed | 1 sets the low bit before Q5_2.V, turning 8 into 9, and defaults is forwarded
		// unchanged.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.ToggleRow(this.modifier, this.item, this.label, this.checked, this.onToggle, composer, flags, this.defaults);
		return E_2.a;
	}
}
