/*
 * Immutable pair of two Key values with value equality: pairs are equal when their firsts match
 * and their seconds match, and the hash combines both through Objects.hash.
 */
package dom;

import java.util.Objects;

import text.util.TextHelper;

public final class NodePair {
   public final Key first;
   public final Key second;
   public static final int FLAGS_NONE = 0;

   public NodePair(Key first, Key second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null || this.getClass() != o.getClass()) {
         return false;
      } else {
         NodePair other = (NodePair)o;
         // Both fields must be non-null here, since equals is called on them directly.
         if (!this.first.equals(other.first)) {
            return false;
         } else {
            return this.second.equals(other.second);
         }
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.first, this.second);
   }

   @Override
   public final String toString() {
      // The builder is borrowed from TextHelper and handed back by releaseBuilder, which returns
      // the text, e.g. a=b.
      StringBuilder str = TextHelper.borrowBuilder();
      str.append(this.first).append('=').append(this.second);
      return TextHelper.releaseBuilder(str);
   }
}
