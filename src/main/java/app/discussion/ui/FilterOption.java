/*
 * Lists the three discussion filters. Each pairs a string resource for its label with the string
 * value that is sent when the filter is chosen.
 */
package app.discussion.ui;

import kotlin.enums.EnumEntries;
import org.openedx.app.R;

public enum FilterOption {
    ALL_POSTS(R.string.discussion_all_posts, "all_posts"),
    UNREAD(R.string.discussion_unread, "unread"),
    UNANSWERED(R.string.discussion_unanswered, "unanswered");

    public static final FilterCompanion Companion = new FilterCompanion(0);
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    /**
     * FilterSortInit writes this same literal into the selected-type state when it opens the
     * filter options.
     */
    public static final String type = "filter_type";
    private final int textRes;
    private final String value;

    private FilterOption(int i2, String str) {
        this.textRes = i2;
        this.value = str;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final String getValue() {
        return this.value;
    }
}
