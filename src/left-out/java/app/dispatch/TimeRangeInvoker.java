/*
 * Defers a call with three captured long values, passing them in constructor order to one of two
 * static methods.
 */
package app.dispatch;

/**
 * Callback that forwards to three-long-argument methods, chosen by kind.
 */
public final class TimeRangeInvoker implements ob.a_2 {
    public final long timeA;
    public final long timeB;
    public final long timeC;
    public final int kind;

    public TimeRangeInvoker(long timeA, long timeB, long timeC, int kind) {
        this.timeA = timeA;
        this.timeB = timeB;
        this.timeC = timeC;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Both targets receive timeA, timeB and timeC in that order; kind 0 picks n_2.a, and any
        // other kind picks the trigger manager.
        switch (kind) {
            case 0: return com.braze.managers.n_2.a(timeA, timeB, timeC);
            default: return com.braze.triggers.managers.c_2.a(timeA, timeB, timeC);
        }
    }
}
