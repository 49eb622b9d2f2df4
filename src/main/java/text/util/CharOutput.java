/*
 * Abstract character sink for single chars, strings and char-array prefixes, each returning the
 * output for chaining; of picks mode 1 for a non-null builder and mode 0 otherwise.
 */
package text.util;

public abstract class CharOutput {

    public static CharOutput of(StringBuilder sb) {
        return sb != null
                ? new AppendingOutput(sb, 1)
                : new AppendingOutput(sb, 0);
    }

    public abstract CharOutput appendChar(char c);
    public abstract CharOutput appendString(String s);
    public abstract CharOutput appendChars(char[] buffer, int length);
}
