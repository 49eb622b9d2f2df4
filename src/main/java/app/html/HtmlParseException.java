/*
 * Unchecked exception for HTML parsing failures, optionally wrapping an underlying cause.
 */
package app.html;

public final class HtmlParseException extends RuntimeException {
    public HtmlParseException() {
        super();
    }

    public HtmlParseException(Throwable cause) {
        super(cause);
    }
}
