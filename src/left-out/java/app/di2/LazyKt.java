package app.di2;

import core.Lazy;
import core.LazyFactory;
import core.LazyMode;

public final class LazyKt {
	public static final int stable;

	static {
		stable = 0;
		new LazyKt();
	}

	private LazyKt() {
	}

	/**
	 * Each call wraps a fresh ServiceLookup for serviceClass in a lazy created with SYNCHRONIZED
	 * mode.
	 */
	public static Lazy synchronizedLazy(Class serviceClass) {
		return LazyFactory.create(LazyMode.SYNCHRONIZED, new ServiceLookup(serviceClass, 0));
	}
}
