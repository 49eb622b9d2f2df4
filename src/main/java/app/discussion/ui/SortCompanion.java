/*
 * Empty companion for SortOption. It can only be created through the int overload, and that
 * overload ignores its argument.
 */
package app.discussion.ui;

public final class SortCompanion {
    public /* synthetic */ SortCompanion(int i2) {
        this();
    }

    private SortCompanion() {
    }
}
