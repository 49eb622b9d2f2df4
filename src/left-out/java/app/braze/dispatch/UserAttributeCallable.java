/*
 * Defers a call that takes a key and a value: invoke() hands the stored pair to the helper chosen
 * by kind. Kinds 0 and 1 take the key first, and the other kinds take the value first.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.storage.h0_2;

import ob.a_2;

/**
 * Runs one of several static helpers on the stored key and value, chosen by kind.
 */
public final class UserAttributeCallable implements a_2 {

    public final int kind;
    public final String key;
    public final Object value;

    /**
     * Parameters arrive as kind, value, key, and invoke() passes the last two on in the order each
     * helper takes.
     */
    public UserAttributeCallable(int kind, Object value, String key) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return h0_2.d(key, value);
            case 1:
                return h0_2.b(key, value);
            case 2:
                return BrazeUser.i(value, key);
            case 3:
                return BrazeUser.k(value, key);
            case 4:
                return CachedConfigurationProvider.d(value, key);
            case 5:
                return CachedConfigurationProvider.b(value, key);
            default:
                return CachedConfigurationProvider.f(value, key);
        }
    }
}
