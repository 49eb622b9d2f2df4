/*
 * Prepares the option sheet for either filtering or sorting. The sort type is written to
 * selectedType, the list of (label, value) pairs to options, and sheetVisible is then set to TRUE.
 * These three states are shared with the caller that passed them in.
 */
package app.discussion.ui;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class FilterSortInit implements Function0 {
    public final int type;
    public final Context context;
    public final MutableState selectedType;
    public final MutableState options;
    public final MutableState sheetVisible;

    /**
     * The int comes last in the constructor but chooses the branch: 0 means filter and any other
     * value means sort.
     */
    public FilterSortInit(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i2) {
        this.type = i2;
        this.context = context;
        this.selectedType = mutableState;
        this.options = mutableState2;
        this.sheetVisible = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i2 = this.type;
        MutableState sheetVisible = this.sheetVisible;
        MutableState options = this.options;
        MutableState selectedType = this.selectedType;
        Context context = this.context;
        switch (i2) {
            case 0:
                selectedType.setValue("filter_type");
                // Labels are looked up through context.getString at the moment of invoke, so they
                // follow the context's current resources. The three pairs keep the enum's
                // declaration order.
                options.setValue(kotlin.collections.CollectionsKt.listOf(new Pair(context.getString(FilterOption.ALL_POSTS.getTextRes()), FilterOption.ALL_POSTS.getValue()), new Pair(context.getString(FilterOption.UNREAD.getTextRes()), FilterOption.UNREAD.getValue()), new Pair(context.getString(FilterOption.UNANSWERED.getTextRes()), FilterOption.UNANSWERED.getValue())));
                // Visibility is set last, after the type and the options it displays are in place.
                sheetVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // This literal matches SortOption.type. The sort pairs hold query parameters where
                // the filter pairs hold filter values.
                selectedType.setValue("sort_type");
                options.setValue(kotlin.collections.CollectionsKt.listOf(new Pair(context.getString(SortOption.LAST_ACTIVITY_AT.getTextRes()), SortOption.LAST_ACTIVITY_AT.getQueryParam()), new Pair(context.getString(SortOption.COMMENT_COUNT.getTextRes()), SortOption.COMMENT_COUNT.getQueryParam()), new Pair(context.getString(SortOption.VOTE_COUNT.getTextRes()), SortOption.VOTE_COUNT.getQueryParam())));
                sheetVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
