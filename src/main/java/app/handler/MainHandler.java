package app.handler;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    /**
     * The implicit super() binds to the calling thread's looper, which must exist.
     */
    public MainHandler() {
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
