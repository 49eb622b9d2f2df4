/*
 * Base type for dashboard screen states, with two stateless singletons, ErrorState and
 * LoadingState. Each compares equal to any instance of its own class, returns a fixed hash, and
 * prints as Error or Loading. The public int constructor ignores its argument and forwards to the
 * private one.
 */
package app.lambda;

public abstract class UiState {
   public UiState(int flags) {
      this();
   }

   private UiState() {
   }

   public static final class ErrorState extends UiState {
      public static final ErrorState INSTANCE = new ErrorState();

      private ErrorState() {
         super(0);
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof ErrorState;
         }
      }

      @Override
      public final int hashCode() {
         return -1761096034;
      }

      @Override
      public final String toString() {
         return "Error";
      }
   }

   public static final class LoadingState extends UiState {
      public static final LoadingState INSTANCE = new LoadingState();

      private LoadingState() {
         super(0);
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof LoadingState;
         }
      }

      @Override
      public final int hashCode() {
         return 1619464274;
      }

      @Override
      public final String toString() {
         return "Loading";
      }
   }
}
