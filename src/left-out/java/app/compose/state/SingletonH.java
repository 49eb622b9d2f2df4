/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonH implements Marker {
    public static final SingletonH INSTANCE = new SingletonH();

    private SingletonH() {
    }
}
