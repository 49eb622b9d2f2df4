/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonM implements Marker {
    public static final SingletonM INSTANCE = new SingletonM();

    private SingletonM() {
    }
}
