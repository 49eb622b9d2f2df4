/*
 * Binds a comment entry and a one-argument callback into a no-argument function, so the comment's
 * body can be delivered whenever the function is later invoked.
 */
package app.actions;

import kotlin.Unit;

import app.discussion.model.ItemEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommentBodyAction implements Function0 {

    public final Function1 action;
    public final ItemEntry comment;
    public final int kind;

    /**
     * kind is stored but, as invoke shows, no value of it changes what happens, so any int is
     * acceptable.
     */
    public CommentBodyAction(Function1 actionFn, ItemEntry itemEntry, int kind) {
        this.kind = kind;
        this.action = actionFn;
        this.comment = itemEntry;
    }

    /**
     * All kinds behave identically: the comment body is read at call time and passed to action.
     * The result is always Unit.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                String body = comment.getBody();
                // action must accept a String, possibly whatever getBody returns for an empty
                // comment; its return value is dropped and Unit is returned instead.
                action.invoke(body);
                return Unit.INSTANCE;
            }
            case 1 -> {
                String body = comment.getBody();
                action.invoke(body);
                return Unit.INSTANCE;
            }
            case 2 -> {
                String body = comment.getBody();
                action.invoke(body);
                return Unit.INSTANCE;
            }
            default -> {
                String body = comment.getBody();
                action.invoke(body);
                return Unit.INSTANCE;
            }
        }
    }
}
