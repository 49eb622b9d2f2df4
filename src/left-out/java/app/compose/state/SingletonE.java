/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonE implements Marker {
    public static final SingletonE INSTANCE = new SingletonE();

    private SingletonE() {
    }
}
