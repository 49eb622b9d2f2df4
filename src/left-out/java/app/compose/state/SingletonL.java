/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonL implements Marker {
    public static final SingletonL INSTANCE = new SingletonL();

    private SingletonL() {
    }
}
