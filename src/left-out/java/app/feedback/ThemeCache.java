/*
 * Builds one shared ComposableLambda from a ThemeBuilder once, when the class loads, and exposes
 * it through the static composition field.
 */
package app.feedback;

import app.sync.tasks.ThemeBuilder;

import composable.ComposableLambda;

public final class ThemeCache {
    public static final ThemeCache INSTANCE = new ThemeCache();
    public static final ComposableLambda composition;

    static {
        ThemeBuilder builder = new ThemeBuilder(1);
        composition = new ComposableLambda(builder, false, 91801378);
    }
}
