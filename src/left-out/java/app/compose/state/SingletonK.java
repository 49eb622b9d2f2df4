/*
 * Stateless Marker type whose only instance is INSTANCE; the constructor is private.
 */
package app.compose.state;

public final class SingletonK implements Marker {
    public static final SingletonK INSTANCE = new SingletonK();

    private SingletonK() {
    }
}
