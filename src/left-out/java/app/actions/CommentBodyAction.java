package app.actions;

import cb.E_2;

import ef.ItemEntry;

import ob.a_2;
import ob.c_2;

public final class CommentBodyAction implements a_2 {

    public final c_2 action;
    public final ItemEntry comment;
    public final int kind;

    public CommentBodyAction(c_2 actionFn, ItemEntry itemEntry, int kind) {
        this.kind = kind;
        this.action = actionFn;
        this.comment = itemEntry;
    }

    /**
     * All kinds behave identically: the comment body is read at call time and passed to action.
     * The result is always E_2.a.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                String body = comment.body;
                action.invoke(body);
                return E_2.a;
            }
            case 1 -> {
                String body = comment.body;
                action.invoke(body);
                return E_2.a;
            }
            case 2 -> {
                String body = comment.body;
                action.invoke(body);
                return E_2.a;
            }
            default -> {
                String body = comment.body;
                action.invoke(body);
                return E_2.a;
            }
        }
    }
}
