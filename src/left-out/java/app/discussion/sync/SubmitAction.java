package app.discussion.sync;

import base.Unit;

import cleanup.Cleanup;

import functions.ActionCallback;
import functions.ActionFn;

import keyboard.Disposable;
import keyboard.Disposer;

import runtime.MutableState;

import strings.StringUtils;

/**
 * Hides the keyboard, clears focus, then submits the trimmed query and resets it. Both kinds run
 * identical steps.
 */
public final class SubmitAction implements ActionCallback {
    public final int kind;
    public final Disposable keyboard;
    public final Cleanup focusManager;
    public final ActionFn onSubmit;
    public final MutableState query;

    public SubmitAction(Disposable keyboard, Cleanup focusManager, ActionFn onSubmit, MutableState query, int kind) {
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
                    Disposable keyboard = this.keyboard;
                    // keyboard may be null, but focus is cleared either way. A non-null keyboard
                    // must be a Disposer or the cast throws.
                    if (keyboard != null) {
                        ((Disposer) keyboard).dispose();
                    }
                    Cleanup.clear(focusManager);
                    MutableState query = this.query;
                    // Length is tested before trimming, so a query of only spaces still reaches
                    // onSubmit in trimmed form.
                    if (((String) query.getValue()).length() > 0) {
                        String text = StringUtils.trim((String) query.getValue()).toString();
                        onSubmit.invoke(text);
                        // The query is cleared only after onSubmit returns. If onSubmit throws,
                        // the text stays.
                        query.setValue("");
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Disposable keyboard = this.keyboard;
                    if (keyboard != null) {
                        ((Disposer) keyboard).dispose();
                    }
                    Cleanup.clear(focusManager);
                    MutableState query = this.query;
                    if (((String) query.getValue()).length() > 0) {
                        String text = StringUtils.trim((String) query.getValue()).toString();
                        onSubmit.invoke(text);
                        query.setValue("");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
