/*
 * Stateless AuthState singleton, reachable only through its INSTANCE field.
 */
package app.auth.signin;

public final class LoggedOut implements AuthState {
    public static final LoggedOut INSTANCE = new LoggedOut();

    private LoggedOut() {
    }
}
