/*
 * Mutable state for joining strings: a pooled builder, a flag that stays true until an element is
 * appended, and a fixed separator.
 */
package text.util;

public final class ConcatState {

    public StringBuilder builder;
    public boolean first;
    public final String separator;

    public ConcatState(String separator) {
        this.builder = Pools.get();
        this.first = true;
        this.separator = separator;
    }
}
