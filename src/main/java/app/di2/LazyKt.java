/*
 * Static helper whose synchronizedLazy wraps a ServiceLookup for the given class in a SYNCHRONIZED
 * Kotlin Lazy, so the lookup runs once even across threads.
 */
package app.di2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class LazyKt {
	public static final int stable;

	static {
		stable = 0;
		new LazyKt();
	}

	private LazyKt() {
	}

	public static Lazy synchronizedLazy(Class serviceClass) {
		return kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLookup(serviceClass, 0));
	}
}
