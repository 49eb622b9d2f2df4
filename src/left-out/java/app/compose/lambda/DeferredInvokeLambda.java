/*
 * Turns a two-argument callback into a no-argument one by capturing an index and an OptionItem and
 * passing both on every invoke, with the index boxed as an Integer.
 */
package app.compose.lambda;

import cb.E_2;

import model.OptionItem;

import ob.a_2;
import ob.e_2;

public final class DeferredInvokeLambda implements a_2
{

	public final e_2 callback;
	public final int index;
	public final OptionItem item;

	public DeferredInvokeLambda(e_2 callback, int index, OptionItem item)
	{
		this.callback = callback;
		this.index = index;
		this.item = item;
	}

	@Override
	public final Object invoke()
	{
		Integer invoke = Integer.valueOf(this.index);
		this.callback.invoke(invoke, this.item);
		return E_2.a;
	}
}
