/*
 * AuthState with no fields. All instances are equal to each other, hash to 0, and print as
 * "SsoSignIn(jwtToken=)".
 */
package app.auth.signin;

public final class SsoSignIn implements AuthState {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SsoSignIn);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SsoSignIn(jwtToken=)";
    }
}
