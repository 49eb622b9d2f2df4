/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonI implements Marker {
    public static final SingletonI INSTANCE = new SingletonI();

    private SingletonI() {
    }
}
