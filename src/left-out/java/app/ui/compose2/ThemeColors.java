/*
 * Holds seven ComposableBlock constants, all built once during class initialization. Each block
 * wraps a content lambda selected by an integer kind, together with false and its own int
 * constant.
 */
package app.ui.compose2;

import app.compose.ComposableBlock;
import app.ui.compose1.ContentLambda;

public final class ThemeColors {
    public static final ComposableBlock colorTokenB;
    public static final ComposableBlock colorTokenC;
    public static final ComposableBlock colorTokenD;
    public static final ComposableBlock colorTokenE;
    public static final ComposableBlock colorTokenF;
    public static final ComposableBlock colorTokenG;
    public static final ComposableBlock colorTokenH;
    /**
     * Static initializers run in textual order, so INSTANCE exists before the static block assigns
     * the blocks.
     */
    public static final ThemeColors INSTANCE = new ThemeColors();

    static {
        // ContentLambda kinds 28 and 29 and the dispatcher kinds below select the lambda each
        // block wraps. Changing one of these numbers swaps that block's lambda.
        ContentLambda content = new ContentLambda(28);
        colorTokenB = new ComposableBlock(content, false, -10369196);
        colorTokenC = new ComposableBlock(new ContentLambda(29), false, -193271491);
        colorTokenD = new ComposableBlock(new ComposeLambdaDispatcher(0), false, -1338492422);
        colorTokenE = new ComposableBlock(new ComposeLambdaDispatcher(1), false, -375444536);
        colorTokenF = new ComposableBlock(new ComposeLambdaDispatcher(2), false, 1831004607);
        colorTokenG = new ComposableBlock(new ComposeContentDispatcher(0), false, -123348486);
        colorTokenH = new ComposableBlock(new ComposeLambdaDispatcher(3), false, -339077059);
    }
}
