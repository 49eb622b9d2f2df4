/*
 * Unchecked exception with optional message, so throwing methods need not declare it.
 */
package app.handler;

public final class HandlerException extends RuntimeException {
    public HandlerException() {
    }

    public HandlerException(String message) {
        super(message);
    }
}
