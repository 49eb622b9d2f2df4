/*
 * Holds three shared c_2 values, each built once when the class loads: the first from k0.a_2(2),
 * and the second and third from W2_2 with arguments 2 and 3, each under its own fixed key.
 */
package app.discussion.ui;

import app.dialog.W2_2;
import v0.c_2;

public final class ComposableLambdas {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final c_2 firstLambda;
    public static final c_2 secondLambda;
    public static final c_2 thirdLambda;

    static {
        firstLambda = new c_2(new k0.a_2(2), false, 1413173367);
        secondLambda = new c_2(new W2_2(2), false, -1127522984);
        thirdLambda = new c_2(new W2_2(3), false, 794441107);
    }
}
