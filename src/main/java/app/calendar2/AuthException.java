package app.calendar2;

/** The backend refused to issue a token; the message is the error that it gave. */
public final class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
