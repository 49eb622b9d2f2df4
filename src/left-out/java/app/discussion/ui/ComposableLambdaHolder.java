/*
 * Holds one shared c_2 value, built once in the static initializer from k0.a_2(3), false and a
 * fixed key.
 */
package app.discussion.ui;

import v0.c_2;

public final class ComposableLambdaHolder {
    public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();
    public static final c_2 lambda;

    static {
        lambda = new c_2(new k0.a_2(3), false, -1701470506);
    }
}
