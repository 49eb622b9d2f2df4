/*
 * Composable content for the discussion search screen, in two kinds that nest. Kind 0 renders
 * AlertDialogs.render with a remembered lambda that is a new kind-1 instance for the same screen.
 * Kind 1 reads observed state from the screen's model (search state, paged results, loading and
 * refreshing flags) and builds seven callbacks bound to the screen. It then hands them, with a
 * navigator and the current query, to Q5_2.i. In both kinds the work runs only when
 * composer.shouldExecute agrees; otherwise the group is skipped.
 */
package app.discussion.sync;

import androidx.lifecycle.I_2;

import base.Unit;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import common.TriAction;

import functions.ActionCallback;
import functions.ActionFn;
import functions.ActionFn2;
import functions.ActionFn3;

import lambdas.ComposableLambdas;

import paging.Navigator;
import paging.PagedItems;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ObservedState;

import theme.AlertDialogs;

public final class SearchBarContent implements ActionFn2 {
    public final int kind;
    /**
     * Every callback built in kind 1 captures this screen. The nested kind-1 lambda built in kind
     * 0 receives the same instance.
     */
    public final DiscussionViewModel screen;

    public SearchBarContent(DiscussionViewModel screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        DiscussionViewModel screen = this.screen;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    DiscussionViewModel.Companion companion = DiscussionViewModel.Companion;
                    // Passes the low bit of changed and whether its low two bits differ from 2.
                    // For example, changed 2 gives (0, false) and changed 3 gives (1, true); the
                    // decision itself is left to the composer.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The nested kind-1 lambda is wrapped by ComposableLambdas.remember under
                        // a fixed key, and 48 is passed through as the trailing flags.
                        AlertDialogs.render(false, ComposableLambdas.remember(-1514631667, new SearchBarContent(screen, 1), composer), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    DiscussionViewModel.Companion companion = DiscussionViewModel.Companion;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Navigator navigator = Q5_2.K(composer);
                        // Each source is paired with a starting value:
                        // SearchState.Loading.INSTANCE for the search state, and Boolean.FALSE for
                        // both loading and refreshing.
                        ObservedState searchState = y7_2.J(screen.model().searchState, SearchState.Loading.INSTANCE, composer, 48);
                        ObservedState results = y7_2.t(screen.model().results, null, null, composer, 48, 2);
                        I_2 loadingData = screen.model().loading;
                        Boolean initial = Boolean.FALSE;
                        ObservedState loading = y7_2.J(loadingData, initial, composer, 48);
                        ObservedState refreshing = y7_2.J(screen.model().refreshing, initial, composer, 48);
                        // Values are read once per execution, and the Boolean casts unbox. A null
                        // loading or refreshing value would therefore throw NullPointerException
                        // here rather than reach Q5_2.i.
                        SearchState searchValue = (SearchState) searchState.getValue();
                        PagedItems resultsValue = (PagedItems) results.getValue();
                        String query = screen.model().query;
                        boolean isLoading = (Boolean) loading.getValue();
                        boolean isRefreshing = (Boolean) refreshing.getValue();
                        // each callback is remembered until the screen instance changes
                        boolean changed1 = composer.changedInstance(screen);
                        // The seven rememberedValue/updateRememberedValue pairs are read in
                        // sequence. Adding, removing or reordering one shifts which stored
                        // callback each later read returns.
                        Object primary = composer.rememberedValue();
                        if (changed1 || primary == ComposerCompanion.Empty) {
                            // Becomes the primary action, the seventh argument of Q5_2.i;
                            // ScreenAction kinds 1, 2 and 3 are the three ActionCallback
                            // arguments.
                            primary = new ScreenAction(screen, 1);
                            composer.updateRememberedValue(primary);
                        }
                        ActionCallback primaryAction = (ActionCallback) primary;
                        boolean changed2 = composer.changedInstance(screen);
                        Object secondary = composer.rememberedValue();
                        if (changed2 || secondary == ComposerCompanion.Empty) {
                            secondary = new ScreenAction(screen, 2);
                            composer.updateRememberedValue(secondary);
                        }
                        ActionCallback secondaryAction = (ActionCallback) secondary;
                        boolean changed3 = composer.changedInstance(screen);
                        Object item = composer.rememberedValue();
                        if (changed3 || item == ComposerCompanion.Empty) {
                            // TriAction kind 7 is the only three-argument callback and fills the
                            // ActionFn3 slot of Q5_2.i.
                            item = new TriAction(7, screen);
                            composer.updateRememberedValue(item);
                        }
                        ActionFn3 itemAction = (ActionFn3) item;
                        boolean changed4 = composer.changedInstance(screen);
                        Object select = composer.rememberedValue();
                        if (changed4 || select == ComposerCompanion.Empty) {
                            // ScreenCallback kinds 1, 2 and 0 fill the three single-argument
                            // callback slots, in that order around the retry action.
                            select = new ScreenCallback(screen, 1);
                            composer.updateRememberedValue(select);
                        }
                        ActionFn selectCallback = (ActionFn) select;
                        boolean changed5 = composer.changedInstance(screen);
                        Object remove = composer.rememberedValue();
                        if (changed5 || remove == ComposerCompanion.Empty) {
                            remove = new ScreenCallback(screen, 2);
                            composer.updateRememberedValue(remove);
                        }
                        ActionFn removeCallback = (ActionFn) remove;
                        boolean changed6 = composer.changedInstance(screen);
                        Object retry = composer.rememberedValue();
                        if (changed6 || retry == ComposerCompanion.Empty) {
                            retry = new ScreenAction(screen, 3);
                            composer.updateRememberedValue(retry);
                        }
                        ActionCallback retryAction = (ActionCallback) retry;
                        boolean changed7 = composer.changedInstance(screen);
                        Object open = composer.rememberedValue();
                        if (changed7 || open == ComposerCompanion.Empty) {
                            open = new ScreenCallback(screen, 0);
                            composer.updateRememberedValue(open);
                        }
                        // The final two ints are passed as 0, 0. The query is read straight from
                        // the model rather than from observed state.
                        Q5_2.i(navigator, searchValue, resultsValue, query, isLoading, isRefreshing, primaryAction, secondaryAction, itemAction,
                                selectCallback, removeCallback, retryAction, (ActionFn) open, composer, 0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
