/*
 * Conditional debug logging: the message supplier runs only when the condition is false, so
 * building the message is skipped otherwise.
 */
package app.tasks3;

import android.util.Log;

import ob.a_2;

public final class Logs {

    public Logs(int marker) {
        this();
    }

    public static void log(a_2 condition, a_2 messageSupplier) {
        // condition must return a non-null Boolean, since the result is unboxed; the message is
        // written only if the tag is loggable at DEBUG (level 3).
        if (!(Boolean) condition.invoke()) {
            String message = (String) messageSupplier.invoke();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // touches LogsHolder so its static state is initialised
            Logs shared = LogsHolder.logs;
        }
    }

    public static String currentThreadName() {
        return Thread.currentThread().getName();
    }

    private Logs() {}
}
