/*
 * Builds a no-argument function that asks a three-argument callback to flip one flag on a comment:
 * the callback receives an action key, the comment id, and the negation of the flag's current
 * value.
 */
package app.actions;

import kotlin.Unit;

import app.discussion.model.ItemEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CommentToggleAction implements Function0 {

    public final Function3 action;
    public final ItemEntry comment;
    public final int kind;

    public CommentToggleAction(Function3 composableContent, ItemEntry itemEntry, int kind) {
        this.kind = kind;
        this.action = composableContent;
        this.comment = itemEntry;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 2 upvote; kind 0 and every other value report. Example: kind 1 on a comment
        // whose getUpvoted() is false calls action("action_upvote_comment", id, true).
        switch (kind) {
            case 0 -> {
                ItemEntry item = comment;
                String id = item.getId();
                // The flag is read at invoke time, so invoking twice before the comment entry
                // changes sends the same value twice rather than toggling back.
                Boolean value = !item.getReported();
                action.invoke("action_report_comment", id, value);
                return Unit.INSTANCE;
            }
            case 1 -> {
                ItemEntry item = comment;
                String id = item.getId();
                Boolean value = !item.getUpvoted();
                action.invoke("action_upvote_comment", id, value);
                return Unit.INSTANCE;
            }
            case 2 -> {
                ItemEntry item = comment;
                String id = item.getId();
                Boolean value = !item.getUpvoted();
                action.invoke("action_upvote_comment", id, value);
                return Unit.INSTANCE;
            }
            default -> {
                ItemEntry item = comment;
                String id = item.getId();
                Boolean value = !item.getReported();
                action.invoke("action_report_comment", id, value);
                return Unit.INSTANCE;
            }
        }
    }
}
