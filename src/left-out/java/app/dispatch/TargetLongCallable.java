/*
 * Pairs an untyped target with a long and a selector. invoke() casts the target to the type the
 * selector expects and either forwards both to a static method or, for selector 2, runs a ping
 * check on a connection inline and returns the long or -1.
 */
package app.dispatch;

import com.braze.Braze;
import com.braze.managers.a0_2;

import java.io.IOException;
import java.util.Map;

import handlers.LongHandler;
import handlers.LongTarget;
import http.CastParcelHelper;
import http.ErrorCode;

public final class TargetLongCallable implements callback.ActionCallback {
    public final Object target;
    public final long time;
    public final int selector;

    public TargetLongCallable(Object obj, long j, int i) {
        this.selector = i;
        this.target = obj;
        this.time = j;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return a0_2.a((a0_2) this.target, this.time);
            case 1:
                return com.braze.storage.y_2.a((Map.Entry) this.target, this.time);
            case 2: {
                CastParcelHelper connection = (CastParcelHelper) this.target;
                long result = this.time;
                boolean missedPong;
                // The lock covers only the counter check and increment, so concurrent callers
                // cannot both see equal counters and each count a ping.
                synchronized (connection) {
                    long received = connection.pongsReceived;
                    long sent = connection.pingsSent;
                    // Fewer pongs than pings means the last ping went unanswered. With 3 sent and
                    // 3 received, the count becomes 4 and a ping is written. If the next run still
                    // sees 3 received against 4 sent, the connection is closed and -1 is returned.
                    if (received < sent) {
                        missedPong = true;
                    } else {
                        connection.pingsSent = sent + 1;
                        missedPong = false;
                    }
                }
                if (missedPong) {
                    ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                    connection.close(code, code, null);
                    result = -1;
                } else {
                    try {
                        connection.writer.ping(1, 0, false);
                    } catch (IOException e2) {
                        ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                        connection.close(code, code, e2);
                    }
                }
                return result;
            }
            case 3:
                return Braze.Q((Braze) this.target, this.time);
            default:
                // The target must be both a LongTarget and a LongHandler, or a cast throws
                // ClassCastException.
                return ((LongHandler) ((LongTarget) this.target)).handle(this.time);
        }
    }
}
