/*
 * Provides one ComposableLambda, defaults, built a single time when the class loads from a
 * ComposeLambdaDispatcher created with 21.
 */
package app.comments;

import app.ui.compose2.ComposeLambdaDispatcher;
import compose.ComposableLambda;

public final class ComposableHolder {

    public static final ComposableHolder INSTANCE = new ComposableHolder();
    public static final ComposableLambda defaults;

    static {
        ComposeLambdaDispatcher dispatcher = new ComposeLambdaDispatcher(21);
        defaults = new ComposableLambda(dispatcher, false, 2032573530);
    }
}
