/*
 * Holds three shared ComposableLambda instances. Each one wraps a SyncStore built with its own
 * integer, passes false, and has its own fixed integer.
 */
package app.ui.compose3;

import app.calendar.SyncStore;

import lambdas.ComposableLambda;

public final class ComposableLambdas {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final ComposableLambda backLambda = new ComposableLambda(new SyncStore(14), false, -1417967353);
    public static final ComposableLambda titleLambda = new ComposableLambda(new SyncStore(15), false, 754407970);
    public static final ComposableLambda bodyLambda = new ComposableLambda(new SyncStore(16), false, -264901558);
}
