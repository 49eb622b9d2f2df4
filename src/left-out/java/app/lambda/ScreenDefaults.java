/*
 * Singleton whose one static composable, a ScreenContentLambda with selector 7 wrapped in a
 * ComposableLambdaHolder, is built once at class load.
 */
package app.lambda;

import app.ui.compose4.ScreenContentLambda;

import composition.ComposableLambdaHolder;

public final class ScreenDefaults {
   public static final ScreenDefaults instance = new ScreenDefaults();
   public static final ComposableLambdaHolder content;

   static {
      ScreenContentLambda lambda = new ScreenContentLambda(7);
      content = new ComposableLambdaHolder(lambda, false, -867014877);
   }
}
