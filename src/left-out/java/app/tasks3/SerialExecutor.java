/*
 * Runs tasks on a wrapped ExecutorService in two ways: enqueue links each task onto a shared j_2
 * chain, while execute hands a task straight to the executor without touching the chain.
 */
package app.tasks3;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import m8.j_2;
import m8.m;

import W2.Continuation;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public j_2 chain = m.e(null);
    public final Object lock = new Object();

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final j_2 enqueue(Runnable task) {
        // The lock makes reading the current chain and replacing it one step, so two concurrent
        // enqueues never link onto the same old chain value and lose one link.
        synchronized (lock) {
            return chain = chain.h(executor, new Continuation(
                    27,
                    task
            ));
        }
    }

    @Override
    public final void execute(Runnable task) {
        executor.execute(task);
    }
}
