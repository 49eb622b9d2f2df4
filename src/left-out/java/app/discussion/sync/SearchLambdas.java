/*
 * Holds one ComposableLambda, built once during static initialization from LambdaBody(19) under a
 * fixed key with false as its second argument.
 */
package app.discussion.sync;

import lambdas.ComposableLambda;

import shared.LambdaBody;

public final class SearchLambdas {
    public static final SearchLambdas INSTANCE = new SearchLambdas();
    public static final ComposableLambda lambda1;

    static {
        LambdaBody body = new LambdaBody(19);
        lambda1 = new ComposableLambda(body, false, 426839282);
    }
}
