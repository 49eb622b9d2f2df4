/*
 * Composable content that renders a search bar from nineteen captured values. When the composer
 * lets the body run, invoke first wraps onBack in a remembered IndexedAction, rebuilt only when
 * onBack changes. It then wraps everything else in a remembered SearchBarBody lambda and calls
 * SearchBars.searchBar with enabled, the wrapped back action, theme and that body. enabled, onBack
 * and theme are used directly; every other field is only forwarded to SearchBarBody.
 */
package app.discussion.sync;

import actions.IndexedAction;

import base.Unit;

import cleanup.Cleanup;

import focus.FocusTarget;

import functions.ActionCallback;
import functions.ActionFn;
import functions.ActionFn2;
import functions.ActionFn3;

import keyboard.Disposable;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;

import search.SearchBarConfig;
import search.SearchBars;

public final class SearchScaffold implements ActionFn2 {
    public final boolean enabled;
    public final ActionCallback onBack;
    public final SearchBarConfig theme;
    public final SearchState state;
    public final FocusTarget focusRequester;
    public final MutableState query;
    public final ActionFn3 onSearch;
    public final ActionFn onClear;
    public final ActionFn onQueryChange;
    public final boolean active;
    public final MutableState hint;
    public final ActionCallback onCancel;
    public final MutableState suggestions;
    public final MutableState results;
    /**
     * Like timeoutMillis, this is not read here and only reaches SearchBarBody.
     */
    public final long enterDelayMs;
    public final Disposable keyboard;
    public final Cleanup focusManager;
    public final ActionFn onResultClick;
    public final long timeoutMillis;

    public SearchScaffold(boolean enabled, ActionCallback onBack, SearchBarConfig theme, SearchState state, FocusTarget focusRequester,
            MutableState query, ActionFn3 onSearch, ActionFn onClear, ActionFn onQueryChange, boolean active, MutableState hint,
            ActionCallback onCancel, MutableState suggestions, MutableState results, long enterDelayMs, Disposable keyboard,
            Cleanup focusManager, ActionFn onResultClick, long timeoutMillis) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.theme = theme;
        this.state = state;
        this.focusRequester = focusRequester;
        this.query = query;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onQueryChange = onQueryChange;
        this.active = active;
        this.hint = hint;
        this.onCancel = onCancel;
        this.suggestions = suggestions;
        this.results = results;
        this.enterDelayMs = enterDelayMs;
        this.keyboard = keyboard;
        this.focusManager = focusManager;
        this.onResultClick = onResultClick;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Same gating as the other content lambdas: the low bit and whether the low two bits
        // differ from 2 go to composer.shouldExecute.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ActionCallback onBack = this.onBack;
            // Uses composer.changed, so an onBack that compares equal to the previous one keeps
            // the cached IndexedAction. A different one, or an empty slot, creates a new
            // IndexedAction(21, onBack).
            boolean backChanged = composer.changed(onBack);
            Object cached = composer.rememberedValue();
            if (backChanged || cached == ComposerCompanion.Empty) {
                cached = new IndexedAction(21, onBack);
                composer.updateRememberedValue(cached);
            }
            ActionCallback backAction = (ActionCallback) cached;
            // The body lambda is wrapped under a fixed key. Its argument order must match the
            // SearchBarBody constructor, which receives fifteen captured values.
            ComposableLambda body = ComposableLambdas.remember(-383889629, new SearchBarBody(state, focusRequester, query, onSearch, onClear,
                    onQueryChange, active, hint, onCancel, suggestions, results, this.enterDelayMs, keyboard, focusManager, onResultClick,
                    timeoutMillis), composer);
            // The third, fifth and sixth parameters are passed as null, and the two trailing ints
            // are passed through unchanged.
            SearchBars.searchBar(enabled, backAction, null, theme, null, null, body, composer, 1572864, 52);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
