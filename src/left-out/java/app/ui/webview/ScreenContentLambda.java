/*
 * Renders a course search panel. invoke picks a title from the search text and the course count,
 * and remembers a dismiss action tied to the callback. It then wraps a ScreenBodyLambda in a
 * remembered composable lambda and hands everything to ScaffoldHost.showPanel. The only
 * constructor sets variant 1, and the switch has only a default branch, so every instance renders
 * this panel. Most fields are untyped slots that invoke casts back to the types the constructor
 * stored.
 */
package app.ui.webview;

// The part of ScreenContentLambda (src/main/java/app/ui/webview/ScreenContentLambda.java) that cannot compile:
// variant 1, the course search panel, and its constructor name CoursesLoaded, FieldController, IndexedAction,
// ScreenTextState, WebViewState, ScaffoldHost.showPanel and a ScreenBodyLambda of another screen, declared nowhere.

import accounts.SyncAccount;
import accounts.SyncAccountState;

import app.ui3.IndexedAction;

import com.google.android.gms.internal.cast.A_2;
import com.google.android.gms.internal.cast.Q5_2;

import core.Unit;

import courses.CoursesLoaded;
import app.courses.CoursesState;

import fields.FieldController;

import functions.ActionCallback;
import functions.ActionFn;
import functions.SuspendFunction2;

import input.ScreenTextState;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;

import overlay.ScaffoldHost;
import overlay.WebViewState;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;
import runtime.State;

import ui.Modifier;

import util.StringFormatter;

import web.WebState;

public final class ScreenContentLambda implements SuspendFunction2 {
    // 0 restarts the web content screen, 1 renders the courses panel.
    public final int variant;
    /**
     * Holds a CoursesState. Only a CoursesLoaded instance contributes a course count.
     */
    public final Object screenState;
    /**
     * Passed as showPanel's first argument.
     */
    public final boolean content;
    /**
     * Wrapped in an IndexedAction that is kept until this callback changes.
     */
    public final ActionCallback callback;
    /**
     * The sheet state handed to showPanel.
     */
    public final Object state;
    /**
     * A MutableState whose ScreenTextState text decides which title is shown.
     */
    public final Object value;
    /**
     * A FieldController, forwarded to the body lambda.
     */
    public final Object mode;
    public final String label;
    /**
     * label, background, flag, enabled and onRetry are forwarded unchanged to ScreenBodyLambda.
     */
    public final SyncAccount background;
    public final ActionFn flag;
    public final boolean enabled;
    public final ActionCallback onRetry;
    /**
     * side and trailing hold the two MutableStates passed on to the body lambda.
     */
    public final Object side;
    public final Object trailing;

    /**
     * Stores every argument without checks. invoke casts the slots back, so each slot must hold
     * the type invoke expects.
     */
    public ScreenContentLambda(CoursesState coursesState, boolean content, ActionCallback callback, WebViewState sheetState, MutableState textState, FieldController fieldController, String label, SyncAccount background, ActionFn flag, boolean enabled,
            ActionCallback onRetry, MutableState firstState, MutableState secondState) {
        this.variant = 1;
        this.screenState = coursesState;
        this.content = content;
        this.callback = callback;
        this.state = sheetState;
        this.value = textState;
        this.mode = fieldController;
        this.label = label;
        this.background = background;
        this.flag = flag;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.side = firstState;
        this.trailing = secondState;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            // The only branch, so every variant lands here.
            default:
                {
                    CoursesState coursesState = (CoursesState) this.screenState;
                    WebViewState sheetState = (WebViewState) this.state;
                    State textState = (MutableState) this.value;
                    FieldController fieldController = (FieldController) this.mode;
                    MutableState firstState = (MutableState) this.side;
                    MutableState secondState = (MutableState) this.trailing;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // A false shouldExecute skips the whole panel and keeps the previous output.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        String title;
                        // Empty search text selects a fixed string through groupedString.
                        // Otherwise the title comes from a resource chosen with the course count.
                        if (((ScreenTextState) textState.getValue()).annotated.text.length() == 0) {
                            title = StringFormatter.groupedString(composer, 849754614, 2131886628, composer, false);
                        } else {
                            // The non-empty branch runs inside its own replace group, ended after
                            // the title, so the composer can tell the two title paths apart.
                            composer.startReplaceGroup(849892068);
                            boolean loaded = coursesState instanceof CoursesLoaded;
                            CoursesLoaded argumentSource = null;
                            CoursesLoaded countSource;
                            if (loaded) {
                                countSource = (CoursesLoaded) coursesState;
                            } else {
                                countSource = null;
                            }
                            // Any state other than CoursesLoaded counts as 0. For example, a
                            // loaded state with count 12 passes 12 both as the quantity and as the
                            // format argument.
                            int count = countSource != null ? countSource.count : 0;
                            if (loaded) {
                                argumentSource = (CoursesLoaded) coursesState;
                            }
                            title = A_2.x(2131755011, count, new Object[]{argumentSource != null ? argumentSource.count : 0}, composer);
                            composer.endGroup(false);
                        }
                        Modifier modifier = androidx.compose.foundation.layout.c_2.d(Modifier.Companion, 1.0F);
                        ActionCallback dismissAction = this.callback;
                        // The IndexedAction is rebuilt only when the callback changed or the slot
                        // is still empty. Otherwise the remembered one is reused, so onDismiss
                        // keeps its identity across recompositions.
                        boolean dismissChanged = composer.changed(dismissAction);
                        Object remembered = composer.rememberedValue();
                        cache: {
                            if (!dismissChanged) {
                                Composer.Companion.getClass();
                                if (remembered != ComposerCompanion.Empty) {
                                    break cache;
                                }
                            }
                            remembered = new IndexedAction(15, dismissAction);
                            composer.updateRememberedValue(remembered);
                        }
                        ActionCallback onDismiss = (ActionCallback) remembered;
                        // The body is remembered under a fixed key and captures the title computed
                        // above along with the forwarded fields.
                        ComposableLambda body = ComposableLambdaFactory.remember(-508863255, new ScreenBodyLambda(fieldController, title, coursesState, this.label, this.background, this.flag, this.enabled, this.onRetry, firstState, secondState), composer);
                        // The call passes content first and the remembered dismiss action second,
                        // with nulls for two arguments and fixed flags 1573248 and 48.
                        ScaffoldHost.showPanel(this.content, onDismiss, modifier, sheetState, null, null, body, composer, 1573248, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
