/*
 * Wraps a c_2 callback and one Scored value as a no-argument a_2, so the call can be made later;
 * invoke passes the stored value to the callback and returns E_2.a.
 */
package app.course5;

import cb.E_2;

import ob.a_2;
import ob.c_2;

import zd.Scored;

public final class ActionCallback implements a_2 {

    public final c_2 action;
    public final Scored value;
    public final int kind;

    public ActionCallback(c_2 action, Scored value, int kind) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other kind take the same path, so kind does not change the outcome.
        switch (kind) {
            case 0 -> {
                action.invoke(value);
                return E_2.a;
            }
            default -> {
                action.invoke(value);
                return E_2.a;
            }
        }
    }
}
