/*
 * Builds one screen body. When composition runs, it remembers the back callback, wraps sixteen
 * captured inputs into a PullRefreshContent lambda, and passes both to
 * Composables.PullToRefreshBox together with the pull state. The MutableState fields are passed on
 * as references to PullRefreshContent, so this class does no state work of its own.
 */
package app.discussion.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import app.compose.bridge.Composables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that builds ScreenSheetContent (PullRefreshContent) and passes it to PullToRefreshBox with the
 * refreshing flag, the refresh handler and the pull state.
 */
public final class ScreenContent implements Function2 {
    public final boolean $screenEnabled;
    public final Function0 $onBack;
    public final PullToRefreshState $scaffoldState;
    public final NavigationTarget $target;
    public final LazyListState $listState;
    public final String $title;
    public final Function0 $onRetry;
    public final Function1 $onItemClick;
    /**
     * $refreshing goes only to PullRefreshContent. The box itself receives $screenEnabled as its
     * first argument.
     */
    public final boolean $refreshing;
    public final Function0 $onRefresh;
    public final MutableState $visitedTabsTracker$delegate;
    public final MutableState $selectedSort;
    public final MutableState $uxRefreshEnabled$delegate;
    public final Context $context;
    public final MutableState $dialogVisibilityTracker$delegate;
    public final MutableState $pagerStateHolder$delegate;
    public final MutableState $useUnified$delegate;
    public final MutableState $loadingStateTracker$delegate;
    public final MutableState $changeFilterTypeTracker$delegate;

    /**
     * The eight MutableState parameters map in order to the visitedTabs, selectedSort,
     * uxRefreshEnabled, dialogVisibility, pagerState, useUnified, loadingState and
     * changeFilterType fields, with context placed between the third and the fourth. They share
     * one type, so a swapped order still compiles but wires the wrong state.
     */
    public ScreenContent(boolean screenEnabled, Function0 onBack, PullToRefreshState scaffoldState, NavigationTarget target, LazyListState listState, String title, Function0 onRetry, Function1 onItemClick, boolean refreshing, Function0 onRefresh, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.$screenEnabled = screenEnabled;
        this.$onBack = onBack;
        this.$scaffoldState = scaffoldState;
        this.$target = target;
        this.$listState = listState;
        this.$title = title;
        this.$onRetry = onRetry;
        this.$onItemClick = onItemClick;
        this.$refreshing = refreshing;
        this.$onRefresh = onRefresh;
        this.$visitedTabsTracker$delegate = mutableState;
        this.$selectedSort = mutableState2;
        this.$uxRefreshEnabled$delegate = mutableState3;
        this.$context = context;
        this.$dialogVisibilityTracker$delegate = mutableState4;
        this.$pagerStateHolder$delegate = mutableState5;
        this.$useUnified$delegate = mutableState6;
        this.$loadingStateTracker$delegate = mutableState7;
        this.$changeFilterTypeTracker$delegate = mutableState8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This is the composer's changed-bits word. It is unboxed here, and only its low two bits
        // are tested.
        int i2 = (Integer) obj2;
        // The body runs only when composer.shouldExecute accepts the low bit of i2 and the check that the low
        // two bits are not 2. Otherwise skipToGroupEnd() is called instead.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            Function0 onBack = this.$onBack;
            // This check runs on every execution, before rememberedValue, so that the composer's
            // slot reads stay in the same order from one pass to the next.
            boolean changed = composer.changed(onBack);
            Object remembered = composer.rememberedValue();
            // Wrap the back callback once and reuse it until it changes.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // The callback is stored only when onBack changed or nothing was remembered yet.
                remembered = onBack;
                composer.updateRememberedValue(remembered);
            }
            // The lambda is remembered under a fixed key but built from the current field values.
            // Its sixteen arguments must keep the order that PullRefreshContent's constructor
            // expects.
            ComposableLambda content = Composables.INSTANCE.rememberComposableLambda(1656453951, new PullRefreshContent(this.$target, this.$listState, this.$title, this.$onRetry, this.$onItemClick, this.$refreshing, this.$onRefresh, this.$visitedTabsTracker$delegate, this.$selectedSort, this.$uxRefreshEnabled$delegate, this.$context, this.$dialogVisibilityTracker$delegate, this.$pagerStateHolder$delegate, this.$useUnified$delegate, this.$loadingStateTracker$delegate, this.$changeFilterTypeTracker$delegate), composer);
            boolean z = this.$screenEnabled;
            // The arguments are $screenEnabled, then the remembered onBack as the callback, then
            // the pull state and the content. The null slots and the two trailing ints are left to
            // the callee.
            Composables.INSTANCE.PullToRefreshBox(z, (Function0) remembered, null, this.$scaffoldState, null, null, content, composer, 1572864, 52);
        } else {
            // When the body is skipped, no field is read and the output from the last composition
            // stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
