/*
 * Binds a thread state and a one-argument callback into a no-argument function: kind 0 passes the
 * whole ThreadState, and every other kind passes only its title.
 */
package app.actions;

import kotlin.Unit;

import app.discussion.model.ThreadState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThreadActions implements Function0 {

    public final Function1 action;
    public final ThreadState thread;
    public final int kind;

    public ThreadActions(ThreadState threadState, Function1 actionFn, int kind) {
        this.kind = kind;
        this.action = actionFn;
        this.thread = threadState;
    }

    /**
     * Shorthand for kind 0, so the callback receives the whole ThreadState.
     */
    public ThreadActions(Function1 actionFn, ThreadState threadState) {
        this.kind = 0;
        this.action = actionFn;
        this.thread = threadState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                action.invoke(thread);
                return Unit.INSTANCE;
            }
            case 1 -> {
                // getTitle must not return null, since length() is called on it. An empty title
                // skips the callback entirely: "Intro" calls action("Intro"), while "" calls
                // nothing, and Unit is still returned.
                if (thread.getTitle().length() > 0) {
                    String title = thread.getTitle();
                    action.invoke(title);
                }
                return Unit.INSTANCE;
            }
            // Identical to kind 1, so any kind other than 0 behaves as kind 1.
            default -> {
                if (thread.getTitle().length() > 0) {
                    String title = thread.getTitle();
                    action.invoke(title);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
