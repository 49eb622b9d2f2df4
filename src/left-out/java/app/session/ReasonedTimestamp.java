/*
 * Immutable pairing of a timestamp with a TabSessionHost reason; class loading sets DEFAULT_CODE
 * to 0 and constructs one ReasonedTimestampBuilder.
 */
package app.session;

public final class ReasonedTimestamp {
    public static final int DEFAULT_CODE;
    public final long timestamp;
    public final TabSessionHost reason;

    static {
        DEFAULT_CODE = 0;
        new ReasonedTimestampBuilder();
    }

    public ReasonedTimestamp(long timestamp, TabSessionHost tabSessionHost) {
        this.timestamp = timestamp;
        this.reason = tabSessionHost;
    }
}
