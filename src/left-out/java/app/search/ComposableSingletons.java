/*
 * Exposes one shared ComposableSingletons instance and one ComposableLambda, built once at class
 * load around SyncStore(29).
 */
package app.search;

import app.calendar.SyncStore;

import composition.ComposableLambda;

public final class ComposableSingletons {
    public static final ComposableSingletons instance = new ComposableSingletons();
    public static final ComposableLambda contentLambda = new ComposableLambda(
            new SyncStore(29), false, 2117111083);
}
