/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonJ implements Marker {
    public static final SingletonJ INSTANCE = new SingletonJ();

    private SingletonJ() {
    }
}
