/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonN implements Marker {
    public static final SingletonN INSTANCE = new SingletonN();

    private SingletonN() {
    }
}
