/*
 * Maps each BlockType ordinal to a case number: VIDEO 1, PROBLEM 2, DISCUSSION 3, and 0 otherwise.
 * A NoSuchFieldError for a missing constant is caught, leaving its entry 0.
 */
package app.lambda;

import lesson.BlockType;

public abstract class ContentTypeMap {
   public static final int[] $SwitchMap$lesson$BlockType;

   static {
      int[] map = new int[BlockType.values().length];
      try {
         map[BlockType.VIDEO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[BlockType.PROBLEM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[BlockType.DISCUSSION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$lesson$BlockType = map;
   }
}
