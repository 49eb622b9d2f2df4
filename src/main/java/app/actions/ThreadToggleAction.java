/*
 * Builds a no-argument function that asks a two-argument callback to flip one thread flag, passing
 * an action key and the negation of the current flag: kind 0 follows, kind 1 upvotes, any other
 * kind reports.
 */
package app.actions;

import kotlin.Unit;

import app.discussion.model.ThreadState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThreadToggleAction implements Function0 {

    public final Function2 action;
    public final ThreadState thread;
    public final int kind;

    public ThreadToggleAction(Function2 suspendFunction2, ThreadState threadState, int kind) {
        this.kind = kind;
        this.action = suspendFunction2;
        this.thread = threadState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // Read at invoke time: a thread with getFollowing() true yields
                // action("action_follow_thread", false).
                Boolean value = !thread.getFollowing();
                action.invoke("action_follow_thread", value);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Boolean value = !thread.getUpvoted();
                action.invoke("action_upvote_thread", value);
                return Unit.INSTANCE;
            }
            default -> {
                Boolean value = !thread.getReported();
                action.invoke("action_report_thread", value);
                return Unit.INSTANCE;
            }
        }
    }
}
