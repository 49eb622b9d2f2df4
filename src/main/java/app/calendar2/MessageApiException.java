/*
 * ApiException subtype that carries a text in its public message field.
 */
package app.calendar2;

public final class MessageApiException extends ApiException {
    public final String message;

    public MessageApiException(String message) {
        this.message = message;
    }
}
