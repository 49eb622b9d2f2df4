/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonO implements Marker {
    public static final SingletonO INSTANCE = new SingletonO();

    private SingletonO() {
    }
}
