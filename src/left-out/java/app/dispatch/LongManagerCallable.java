/*
 * Holds a long time, an i_2 instance and a selector; invoke() passes both values to one of two
 * static i_2 methods, b for selector 0 and a for any other value.
 */
package app.dispatch;

public final class LongManagerCallable implements callback.ActionCallback {
    public final com.braze.managers.i_2 manager;
    public final long time;
    public final int selector;

    public LongManagerCallable(long j, com.braze.managers.i_2 manager, int i) {
        this.selector = i;
        this.time = j;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.i_2.b(this.time, this.manager);
            default:
                return com.braze.managers.i_2.a(this.time, this.manager);
        }
    }
}
