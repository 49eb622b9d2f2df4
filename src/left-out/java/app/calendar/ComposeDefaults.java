/*
 * Holds a singleton INSTANCE and one statically built ComposableLambda, defaultTransition, which
 * wraps a ComposableBlock of kind 4.
 */
package app.calendar;

import app.sync.tasks.ComposableBlock;

import composable.ComposableLambda;

public final class ComposeDefaults {
    public static final ComposeDefaults INSTANCE = new ComposeDefaults();
    public static final ComposableLambda defaultTransition;

    static {
        ComposableBlock easing = new ComposableBlock(4);
        defaultTransition = new ComposableLambda(easing, false, 1716551146);
    }
}
