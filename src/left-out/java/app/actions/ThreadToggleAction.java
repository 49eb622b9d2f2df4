package app.actions;

import cb.E_2;

import ef.ThreadState;

import ob.a_2;
import ob.e_2;

public final class ThreadToggleAction implements a_2 {

    public final e_2 action;
    public final ThreadState thread;
    public final int kind;

    public ThreadToggleAction(e_2 suspendFunction2, ThreadState threadState, int kind) {
        this.kind = kind;
        this.action = suspendFunction2;
        this.thread = threadState;
    }

    @Override
    public final Object invoke() {
        // Sends the negation of the current flag: kind 0 uses following, kind 1 upvoted, and any
        // other kind reported. For example, following=false sends true.
        switch (kind) {
            case 0 -> {
                Boolean value = !thread.following;
                action.invoke("action_follow_thread", value);
                return E_2.a;
            }
            case 1 -> {
                Boolean value = !thread.upvoted;
                action.invoke("action_upvote_thread", value);
                return E_2.a;
            }
            default -> {
                Boolean value = !thread.reported;
                action.invoke("action_report_thread", value);
                return E_2.a;
            }
        }
    }
}
