/*
 * Captures a modifier, an OptionItem, a progress value, an enabled flag, a ProgressShape and a
 * change callback, and on invoke calls ComponentsKt.ProgressRow with them and the given composer.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import model.OptionItem;

import ob.a_2;
import ob.e_2;

import state.ProgressShape;

public final class ProgressLambda implements e_2
{

	public final A0.w_2 modifier;
	public final OptionItem item;
	public final float progress;
	public final boolean enabled;
	public final ProgressShape shape;
	public final a_2 onChange;
	public final int changed;

	public ProgressLambda(A0.w_2 modifier, OptionItem item, float progress, boolean enabled, ProgressShape shape, a_2 onChange, int changed)
	{
		this.modifier = modifier;
		this.item = item;
		this.progress = progress;
		this.enabled = enabled;
		this.shape = shape;
		this.onChange = onChange;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// The stored changed word gets bit 0 set before Q5_2.V, so 2 becomes 3. The incoming
		// change argument is only unboxed.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.ProgressRow(this.modifier, this.item, this.progress, this.enabled, this.shape, this.onChange, composer, flags);
		return E_2.a;
	}
}
