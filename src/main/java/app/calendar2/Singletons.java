/*
 * Holds a single shared instance and no other state or behavior.
 */
package app.calendar2;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();
}
