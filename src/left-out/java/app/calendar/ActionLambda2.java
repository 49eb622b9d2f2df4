/*
 * Packs the arguments of one of two composable calls into an ob.e_2 object whose invoke makes that
 * call with the composer it receives. Kind 0 renders SettingsComponents.ActionButton from a text,
 * a long value, a TimeFormatter and a click callback. Kind 1 renders CourseLayout.CourseItem. Each
 * constructor fixes the kind, and invoke casts the shared item and callback fields back to the
 * types that kind's constructor stored.
 */
package app.calendar;

import com.google.android.gms.internal.cast.Q5_2;

import courses.CourseLayout;
import model.CourseItem;
import time.TimeFormatter;

public final class ActionLambda2 implements ob.e_2 {

    // Selects which composable this instance renders.
    public final int kind;
    public final cb.e_2 callback;
    public final Object item;
    public final int changed;
    public final String text;
    public final long value;

    /**
     * Kind 0 constructor. The int argument named unused is never stored.
     */
    public ActionLambda2(String text, long value, TimeFormatter formatter, ob.a_2 onClick, int unused, int changed) {
        this.kind = 0;
        this.text = text;
        this.value = value;
        this.item = formatter;
        this.callback = onClick;
        this.changed = changed;
    }

    public ActionLambda2(CourseItem course, String text, ob.c_2 onChange, long value, int changed) {
        this.kind = 1;
        this.item = course;
        this.text = text;
        this.callback = onChange;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 0: {
                TimeFormatter formatter = (TimeFormatter) this.item;
                ob.a_2 onClick = (ob.a_2) this.callback;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                // Kind 0 derives flags from the constant 1, not from the stored changed value.
                // That value reaches ActionButton separately, as its trailing argument.
                int flags = Q5_2.V(1);
                SettingsComponents.ActionButton(this.text, this.value, formatter, onClick, composer, flags, this.changed);
                return cb.E_2.a;
            }
            default: {
                CourseItem course = (CourseItem) this.item;
                ob.c_2 onChange = (ob.c_2) this.callback;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                // Kind 1 instead ORs the stored changed bits with 1, so for example changed 0x6
                // becomes 0x7 before Q5_2.V.
                int flags = Q5_2.V(this.changed | 1);
                CourseLayout.CourseItem(course, this.text, onChange, this.value, composer, flags);
                return cb.E_2.a;
            }
        }
    }
}
