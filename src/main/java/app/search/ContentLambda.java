/*
 * Composable bodies for the search fragment, chosen by id. Id 0 wraps the screen in AppTheme,
 * supplying a new ContentLambda with id 1 as its content, and any other id builds the screen
 * itself. That branch reads the window size and turns the view model's results, UI message,
 * loading and empty streams into State values. It then remembers five callbacks bound to the
 * fragment and hands everything to SearchScreen. Both branches skip their group when the composer
 * says nothing needs to run.
 */
package app.search;

import androidx.lifecycle.LiveData;

import window.WindowSize;
import base.UIMessage;
import app.compose.bridge.Composables;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class ContentLambda implements Function2 {
    /**
     * Only 0 is special; every other value, including the 1 that id 0 passes down, selects the
     * screen branch.
     */
    public final int $id;
    public final SearchFragment fragment;

    public ContentLambda(SearchFragment fragment, int i) {
        this.$id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        switch (id) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The first argument is false only when the low two bits of changed equal 2;
                // otherwise the body must run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composables.INSTANCE.AppTheme(false, Composables.INSTANCE.rememberComposableLambda(149567513,
                            new ContentLambda(fragment, 1), composer), composer, 48);
                } else {
                    // Skipping keeps what the previous composition produced for this group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    WindowSize windowSize = Composables.INSTANCE.rememberWindowSize(composer);
                    // Until the view state source emits, the screen sees SearchState(0,
                    // EmptyList). uiMessage starts as null and is passed on as null.
                    State state = Composables.INSTANCE.observeAsState(fragment.getViewModel().getResults(),
                            new SearchState(0, CollectionsKt.emptyList()), composer);
                    State state2 = Composables.INSTANCE.collectAsState(fragment.getViewModel().getUiMessage(), null, composer);
                    LiveData enabledData = fragment.getViewModel().getLoading();
                    // One Boolean.FALSE serves as the starting value for both the loading and
                    // empty streams until they emit.
                    Boolean f = Boolean.FALSE;
                    State state3 = Composables.INSTANCE.observeAsState(enabledData, f, composer);
                    State state4 = Composables.INSTANCE.observeAsState(fragment.getViewModel().getEmpty(), f, composer);
                    ViewState viewState = (ViewState) state.getValue();
                    UIMessage uiMessage = (UIMessage) state2.getValue();
                    // The value passed on as searching comes from the empty stream and the one
                    // passed as enabled from the loading stream; a null emission would make these
                    // unboxings throw NullPointerException.
                    boolean searching = (Boolean) state4.getValue();
                    boolean enabled = (Boolean) state3.getValue();

                    // Each callback is remembered and recreated only when the view model instance changes.
                    boolean changed1 = composer.changedInstance(fragment);
                    Object value1 = composer.rememberedValue();
                    if (changed1 || value1 == Composer.Companion.getEmpty()) {
                        // ClearStateTask ids 0 and 1 and ViewModelAction ids 1, 2 and 3 become, in
                        // that order, the five callback arguments of SearchScreen.
                        value1 = new ClearStateTask(fragment, 0);
                        composer.updateRememberedValue(value1);
                    }
                    Function1 firstCallback = (Function1) value1;

                    boolean changed2 = composer.changedInstance(fragment);
                    Object value2 = composer.rememberedValue();
                    if (changed2 || value2 == Composer.Companion.getEmpty()) {
                        value2 = new ClearStateTask(fragment, 1);
                        composer.updateRememberedValue(value2);
                    }
                    Function1 secondCallback = (Function1) value2;

                    boolean changed3 = composer.changedInstance(fragment);
                    Object value3 = composer.rememberedValue();
                    if (changed3 || value3 == Composer.Companion.getEmpty()) {
                        value3 = new ViewModelAction(fragment, 1);
                        composer.updateRememberedValue(value3);
                    }
                    Function0 firstAction = (Function0) value3;

                    boolean changed4 = composer.changedInstance(fragment);
                    Object value4 = composer.rememberedValue();
                    if (changed4 || value4 == Composer.Companion.getEmpty()) {
                        value4 = new ViewModelAction(fragment, 2);
                        composer.updateRememberedValue(value4);
                    }
                    Function0 secondAction = (Function0) value4;

                    boolean changed5 = composer.changedInstance(fragment);
                    Object value5 = composer.rememberedValue();
                    if (changed5 || value5 == Composer.Companion.getEmpty()) {
                        value5 = new ViewModelAction(fragment, 3);
                        composer.updateRememberedValue(value5);
                    }
                    // Arguments follow the order window size, view state, message, empty flag,
                    // loading flag, the two Function1 callbacks, then the three Function0 actions;
                    // the trailing 0 passes no changed flags.
                    SearchScreenKt.SearchScreen(windowSize, viewState, uiMessage, searching, enabled, firstCallback, secondCallback,
                            firstAction, secondAction, (Function0) value5, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
