/*
 * Provides a singleton and one default composable style, built once at class load from a
 * ComposeLambda wrapped with a fixed key.
 */
package app.form;

import app.dialog.ComposeLambda;
import app.ui.ComposableLambda;

public final class FormDefaults {
    public static final FormDefaults instance = new FormDefaults();
    public static final ComposableLambda defaultStyle;

    static {
        ComposeLambda composeLambda = new ComposeLambda(1);
        defaultStyle = new ComposableLambda(composeLambda, false, 2007071893);
    }
}
