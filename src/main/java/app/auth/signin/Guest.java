/*
 * Stateless AuthState singleton; the private constructor keeps INSTANCE unique.
 */
package app.auth.signin;

public final class Guest implements AuthState {
    public static final Guest INSTANCE = new Guest();

    private Guest() {
    }
}
