/*
 * Lists the three discussion sort orders. Each pairs a string resource for its label with the
 * query parameter used for that order.
 */
package app.discussion.ui;

import kotlin.enums.EnumEntries;
import org.openedx.app.R;

public enum SortOption {
    LAST_ACTIVITY_AT(R.string.discussion_sort_last_activity, "last_activity_at"),
    COMMENT_COUNT(R.string.discussion_sort_comments, "comment_count"),
    VOTE_COUNT(R.string.discussion_sort_votes, "vote_count");

    public static final SortCompanion Companion = new SortCompanion(0);
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    /**
     * FilterSortInit writes this same literal when it opens the sort options.
     */
    public static final String type = "sort_type";
    private final String queryParam;
    private final int textRes;

    /**
     * The resource comes first in the constructor, although the queryParam field is declared
     * first.
     */
    private SortOption(int i2, String str) {
        this.textRes = i2;
        this.queryParam = str;
    }

    public final String getQueryParam() {
        return this.queryParam;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
