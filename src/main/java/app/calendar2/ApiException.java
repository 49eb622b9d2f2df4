/*
 * Checked I/O exception base with two stateless final subtypes nested inside it.
 */
package app.calendar2;

import java.io.IOException;

public abstract class ApiException extends IOException {

    public static final class NetworkApiException extends ApiException {
    }

    public static final class ServerApiException extends ApiException {
    }
}
