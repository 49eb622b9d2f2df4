package app.actions;

import cb.E_2;

import ef.ItemEntry;

import ob.a_2;
import ob.f_2;

public final class CommentToggleAction implements a_2 {

    public final f_2 action;
    public final ItemEntry comment;
    public final int kind;

    public CommentToggleAction(f_2 composableContent, ItemEntry itemEntry, int kind) {
        this.kind = kind;
        this.action = composableContent;
        this.comment = itemEntry;
    }

    /**
     * Sends the negation of the flag as it stands at call time, so upvoted=true sends false. The
     * id comes from the same entry.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 and the default toggle the report flag. Kinds 1 and 2 toggle the upvote flag
            // with identical bodies.
            case 0 -> {
                ItemEntry item = comment;
                String id = item.id;
                Boolean value = !item.reported;
                action.invoke("action_report_comment", id, value);
                return E_2.a;
            }
            case 1 -> {
                ItemEntry item = comment;
                String id = item.id;
                Boolean value = !item.upvoted;
                action.invoke("action_upvote_comment", id, value);
                return E_2.a;
            }
            case 2 -> {
                ItemEntry item = comment;
                String id = item.id;
                Boolean value = !item.upvoted;
                action.invoke("action_upvote_comment", id, value);
                return E_2.a;
            }
            default -> {
                ItemEntry item = comment;
                String id = item.id;
                Boolean value = !item.reported;
                action.invoke("action_report_comment", id, value);
                return E_2.a;
            }
        }
    }
}
