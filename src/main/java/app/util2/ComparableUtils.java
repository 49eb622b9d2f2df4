/*
 * Null-tolerant comparison in which null sorts before every non-null value.
 */
package app.util2;

public class ComparableUtils {
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        // The identity test covers two nulls, which give 0, and skips compareTo for the same
        // object.
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        // Reached only when both values are non-null; the result is whatever the first value's
        // compareTo returns.
        return comparable.compareTo(comparable2);
    }
}
