package app.compose.lambda;

import ob.c_2;

/**
 * Shared callback that ignores its argument and always returns null.
 */
public final class NullCallback implements c_2
{

	public final static NullCallback INSTANCE = new NullCallback();

	@Override
	public final Object invoke(Object obj)
	{
		return null;
	}
}
