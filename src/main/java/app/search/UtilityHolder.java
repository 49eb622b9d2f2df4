/*
 * Only the public constructor is reachable; it ignores its int and delegates to the private one.
 */
package app.search;

public final class UtilityHolder {

    public UtilityHolder(int i) {
        this();
    }

    private UtilityHolder() {
    }
}
