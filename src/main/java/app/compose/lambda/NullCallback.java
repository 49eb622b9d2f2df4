/*
 * A one-argument function that ignores its input and always returns null, shared through the
 * INSTANCE singleton.
 */
package app.compose.lambda;

import kotlin.jvm.functions.Function1;

public final class NullCallback implements Function1
{

	public final static NullCallback INSTANCE = new NullCallback();

	@Override
	public final Object invoke(Object obj)
	{
		return null;
	}
}
