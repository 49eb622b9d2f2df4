/*
 * Captures the arguments of one of two button calls so the call can be repeated later: invoke
 * reads kind to choose between ComponentsKt.ActionButton and ComponentsKt.SecondaryActionButton,
 * then forwards the stored modifier, item and callback with the composer it is given.
 */
package app.compose.lambda;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import model.ButtonItem;

import ob.a_2;
import ob.e_2;

public final class ButtonLambda implements e_2
{

	/**
	 * Zero picks ActionButton; every other value picks SecondaryActionButton.
	 */
	public final int kind;
	public final A0.w_2 modifier;
	public final ButtonItem item;
	public final a_2 callback;
	public final int changed;

	public ButtonLambda(A0.w_2 modifier, ButtonItem item, a_2 callback, int changed, int kind)
	{
		this.kind = kind;
		this.modifier = modifier;
		this.item = item;
		this.callback = callback;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg)
	{
		switch (this.kind)
		{
			case 0: {
				n0.u_2 composer = (n0.u_2) composerArg;
				((Integer) changedArg).intValue();
				// The `| 1` sets the lowest bit before Q5_2.V, so a stored changed of 6 reaches it
				// as 7. The second invoke argument is cast and unboxed, which throws unless it is
				// a non-null Integer, but its value is not used.
				int flags = Q5_2.V(this.changed | 1);
				ComponentsKt.ActionButton(this.modifier, this.item, this.callback, composer, flags);
				return E_2.a;
			}
			default: {
				n0.u_2 composer = (n0.u_2) composerArg;
				((Integer) changedArg).intValue();
				int flags = Q5_2.V(this.changed | 1);
				ComponentsKt.SecondaryActionButton(this.modifier, this.item, this.callback, composer, flags);
				return E_2.a;
			}
		}
	}
}
