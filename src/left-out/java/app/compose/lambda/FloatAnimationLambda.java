/*
 * Captures a float value, a color and two int words, and on invoke calls
 * ComponentsKt.AnimatedValue with them and the given composer.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import ob.e_2;

public final class FloatAnimationLambda implements e_2
{

	public final float value;
	public final long color;
	public final int changed;
	public final int defaults;

	public FloatAnimationLambda(float value, long color, int changed, int defaults)
	{
		this.value = value;
		this.color = color;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		n0.u_2 composer = (n0.u_2) composerArg;
		((Integer) changedArg).intValue();
		// defaults is passed through as stored, while changed has bit 0 set first, so 4 becomes 5.
		int flags = Q5_2.V(this.changed | 1);
		ComponentsKt.AnimatedValue(this.value, this.color, composer, flags, this.defaults);
		return E_2.a;
	}
}
