/*
 * Holds a chip state, two colors, an easing function and a change word, and on each invoke redraws
 * the chip through ComponentsKt.Chip with the composer passed in.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import ob.c_2;
import ob.e_2;

import state.ChipState;

public final class ChipAnimationLambda implements e_2
{

	public final ChipState state;
	public final long color;
	public final long backgroundColor;
	public final c_2 easing;
	public final int changed;

	public ChipAnimationLambda(ChipState state, long color, long backgroundColor, c_2 easing, int changed)
	{
		this.state = state;
		this.color = color;
		this.backgroundColor = backgroundColor;
		this.easing = easing;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// Only the stored changed value, with its lowest bit set, feeds Q5_2.V. The incoming
		// second argument must be an Integer but is otherwise ignored.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.Chip(this.state, this.color, this.backgroundColor, this.easing, composer, flags);
		return E_2.a;
	}
}
