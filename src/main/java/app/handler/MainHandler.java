package app.handler;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    /**
     * Binds to the main looper, whichever thread constructs it.
     */
    public MainHandler() {
        super(Looper.getMainLooper());
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
