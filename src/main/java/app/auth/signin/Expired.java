/*
 * Stateless AuthState singleton; compare it by identity with INSTANCE.
 */
package app.auth.signin;

public final class Expired implements AuthState {
    public static final Expired INSTANCE = new Expired();

    private Expired() {
    }
}
