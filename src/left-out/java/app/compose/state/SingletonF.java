/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonF implements Marker {
    public static final SingletonF INSTANCE = new SingletonF();

    private SingletonF() {
    }
}
