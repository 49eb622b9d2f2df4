/*
 * Holds two untyped values and a flag whose meaning depends on kind. invoke() casts the values to
 * the types that kind expects and forwards them, or, for calendar events, formats the event date
 * before passing it to y7_2.H.
 */
package app.dispatch;

import android.content.Context;

import app.calendar.CalendarEvent;
import app.common.DateFormatter;

import com.google.android.gms.internal.cast.y7_2;

import java.util.Set;

/**
 * Callback with two captured values and a flag, chosen by kind.
 */
public final class MultiValueInvoker implements ob.a_2 {
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final int kind;

    /**
     * Shortcut for kind 0, whose two values are both strings.
     */
    public MultiValueInvoker(String first, String second, boolean enabled) {
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.kind = 0;
    }

    /**
     * The caller must supply values whose runtime types match the kind's casts, or invoke throws
     * ClassCastException.
     */
    public MultiValueInvoker(int kind, Object first, Object second, boolean enabled) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return com.braze.managers.y_2.a(
                    enabled,
                    (String) first,
                    (String) second);
            // Argument order differs per target: here the flag comes last, while in kind 0 it
            // comes first.
            case 1: return com.braze.models.outgoing.event.a_2.b(
                    (Throwable) first,
                    (com.braze.models.o_2) second,
                    enabled);
            case 2: return com.braze.Braze.x(
                    (String) first,
                    (Set) second,
                    enabled);
            default: {
                // Covers kind 3 and every other value.
                CalendarEvent event = (CalendarEvent) first;
                Context context = (Context) second;
                // A null date skips formatting and passes null on; otherwise the flag goes to
                // formatTimestamp as its third argument.
                String eventDateValue = event.date != null
                        ? DateFormatter.formatTimestamp(
                                context, event.date, enabled)
                        : null;
                return y7_2.H(eventDateValue);
            }
        }
    }
}
