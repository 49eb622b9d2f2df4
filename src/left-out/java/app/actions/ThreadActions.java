package app.actions;

import cb.E_2;

import ef.ThreadState;

import ob.a_2;
import ob.c_2;

public final class ThreadActions implements a_2 {

    public final c_2 action;
    public final ThreadState thread;
    public final int kind;

    public ThreadActions(ThreadState threadState, c_2 actionFn, int kind) {
        this.kind = kind;
        this.action = actionFn;
        this.thread = threadState;
    }

    /**
     * The two-argument form always uses kind 0, which passes the whole thread state.
     */
    public ThreadActions(c_2 actionFn, ThreadState threadState) {
        this.kind = 0;
        this.action = actionFn;
        this.thread = threadState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                action.invoke(thread);
                return E_2.a;
            }
            case 1 -> {
                // Kinds other than 0 pass only the title and skip the call when the title is
                // empty. Kind 1 and the default branch behave identically.
                if (thread.title.length() > 0) {
                    String title = thread.title;
                    action.invoke(title);
                }
                return E_2.a;
            }
            default -> {
                if (thread.title.length() > 0) {
                    String title = thread.title;
                    action.invoke(title);
                }
                return E_2.a;
            }
        }
    }
}
