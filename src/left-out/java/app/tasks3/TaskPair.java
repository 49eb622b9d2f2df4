/*
 * Joins two j_2 tasks into one result, returning source.a, which is driven by a single
 * TaskCompleteListener.
 */
package app.tasks3;

import app.animation.TaskCompleteListener;

import d2.ScreenState;

import java.util.concurrent.atomic.AtomicBoolean;

import m8.b_2;
import m8.j_2;
import m8.k_2;
import m8.w_2;

public final class TaskPair {
    public static final ScreenState executor = new ScreenState(0);

    private TaskPair() {}

    public static w_2 combine(j_2 first, j_2 second) {
        b_2 holder = new b_2();
        k_2 source = new k_2(holder.a);
        AtomicBoolean done = new AtomicBoolean(false);

        TaskCompleteListener listener = new TaskCompleteListener(source, done, holder, 12);

        // Both tasks get the same listener instance, so it works from one shared done flag, one
        // holder and one source, whichever task reaches it first.
        first.h(executor, listener);
        second.h(executor, listener);

        return source.a;
    }
}
