package app.calendar;

import com.google.android.gms.internal.cast.Q5_2;

/**
 * Forwards stored arguments to SettingsComponents.Divider. Changed gets bit 0 forced on, and
 * defaults is passed through unmodified as the last argument.
 */
public final class RetryLambda implements ob.e_2 {

    public final long value;
    public final int defaults;
    public final int changed;
    public final A0.w_2 modifier;

    public RetryLambda(A0.w_2 modifier, long value, int changed, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        n0.u_2 composer = (n0.u_2) composerValue;
        ((Number) flagsValue).intValue();
        int flags = Q5_2.V(this.changed | 1);
        SettingsComponents.Divider(this.modifier, this.value, composer, flags, this.defaults);
        return cb.E_2.a;
    }
}
