/*
 * Mutable defaults: timestamp 0 and reason REASON_UNKNOWN until assigned.
 */
package app.session;

public final class ReasonedTimestampBuilder {
    public long timestamp = 0;
    public TabSessionHost reason = TabSessionHost.REASON_UNKNOWN;
}
