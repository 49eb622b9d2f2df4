package app.calendar;

import functions.ActionFn;

/**
 * Ignores its argument and always returns null; use the shared INSTANCE.
 */
public final class NullLambda implements ActionFn {
	public static final NullLambda INSTANCE = new NullLambda();

	@Override
	public final Object invoke(Object value) {
		return null;
	}
}
