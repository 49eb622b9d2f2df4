/*
 * Binds one OptionItem to a one-argument callback, so that a no-argument invoke, such as a click
 * handler, delivers that item.
 */
package app.compose.lambda;

import cb.E_2;

import model.OptionItem;

import ob.a_2;
import ob.c_2;

public final class ClickCallbackLambda implements a_2
{

	public final int kind;
	public final c_2 callback;
	public final OptionItem item;

	public ClickCallbackLambda(c_2 actionFn, OptionItem item, int kind)
	{
		this.kind = kind;
		this.callback = actionFn;
		this.item = item;
	}

	@Override
	public final Object invoke()
	{
		// All three branches are identical, so kind never changes the outcome: the callback always
		// receives the stored item.
		switch (this.kind)
		{
			case 0:
				this.callback.invoke(this.item);
				return E_2.a;
			case 1:
				this.callback.invoke(this.item);
				return E_2.a;
			default:
				this.callback.invoke(this.item);
				return E_2.a;
		}
	}
}
