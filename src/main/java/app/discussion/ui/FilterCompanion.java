/*
 * Empty companion for FilterOption. It can only be created through the int overload, and that
 * overload ignores its argument.
 */
package app.discussion.ui;

public final class FilterCompanion {
    public /* synthetic */ FilterCompanion(int i2) {
        this();
    }

    private FilterCompanion() {
    }
}
