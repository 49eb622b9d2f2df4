package app.braze.dispatch;

import ob.a_2;

/**
 * Runs one of two static helpers on the stored storage object, chosen by kind.
 */
public final class StorageCallable implements a_2 {

    public final int kind;
    public final com.braze.storage.b_2 storage;

    public StorageCallable(com.braze.storage.b_2 storage, int kind) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public Object invoke() {
        // Kind 0 runs a; every other value, negatives included, falls through to b.
        switch (kind) {
            case 0:
                return com.braze.storage.b_2.a(storage);
            default:
                return com.braze.storage.b_2.b(storage);
        }
    }
}
