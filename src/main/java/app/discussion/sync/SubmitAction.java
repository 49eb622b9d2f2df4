/*
 * Submits the search query. It hides the keyboard when one is present and clears focus. Then, if
 * the query text is not empty, it passes the trimmed text to onSubmit and resets the query to "".
 * Both kind branches run the same steps, so kind does not change behavior.
 */
package app.discussion.sync;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;

public final class SubmitAction implements Function0 {
    public final int kind;
    public final SoftwareKeyboardController keyboard;
    public final FocusManager focusManager;
    public final Function1 onSubmit;
    /**
     * Must hold a String: invoke casts its value, and anything else throws ClassCastException.
     */
    public final MutableState query;

    public SubmitAction(SoftwareKeyboardController keyboard, FocusManager focusManager, Function1 onSubmit, MutableState query, int kind) {
        this.kind = kind;
        this.keyboard = keyboard;
        this.focusManager = focusManager;
        this.onSubmit = onSubmit;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    SoftwareKeyboardController keyboard = this.keyboard;
                    // keyboard may be null, but focus is cleared either way.
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    // false asks for a non-forced clear. Focus is cleared before the length check,
                    // so it happens even when nothing is submitted.
                    focusManager.clearFocus(false);
                    MutableState query = this.query;
                    // The check runs on the untrimmed text. A query of "   " passes and onSubmit
                    // receives "", while "  hi " sends "hi".
                    if (((String) query.getValue()).length() > 0) {
                        String text = StringsKt.trim((CharSequence) query.getValue()).toString();
                        onSubmit.invoke(text);
                        // The query is cleared only after onSubmit returns; if onSubmit throws,
                        // the text stays.
                        query.setValue("");
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    SoftwareKeyboardController keyboard = this.keyboard;
                    if (keyboard != null) {
                        keyboard.hide();
                    }
                    focusManager.clearFocus(false);
                    MutableState query = this.query;
                    // Same steps as kind 0; any kind other than 0 lands here.
                    if (((String) query.getValue()).length() > 0) {
                        String text = StringsKt.trim((CharSequence) query.getValue()).toString();
                        onSubmit.invoke(text);
                        query.setValue("");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
