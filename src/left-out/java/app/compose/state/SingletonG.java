/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonG implements Marker {
    public static final SingletonG INSTANCE = new SingletonG();

    private SingletonG() {
    }
}
