/*
 * Handles the StateSetter kinds whose state holds objects other than booleans. Kind 5 stores
 * CalendarState.Cleared.INSTANCE, and kinds 6 and 7 wrap a held Function1 in a new object. Kind 12
 * calls a held Function0 and casts its result, and kinds 19 to 21 return a held value that must
 * not be null. Kind 26 passes the state to StateFlags.setFlag with false, and kind 27 returns the
 * held value as it is. The write kinds return Unit; the others return the value they read or
 * build.
 */
package app.di;

import app.calendar.CalendarState;

import flags.StateFlags;

import L.C_2;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// The part of StateSetter (src/main/java/app/di/StateSetter.java) that cannot compile yet: the kinds over
// app.calendar.CalendarState, flags.StateFlags, L.C_2, J.i_2/K.j_2, Y0.x_2 and G.c_2, declared nowhere.

        switch (kind) {
            case 5:
                this.state.setValue(CalendarState.Cleared.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // The held value must be a Function1, or the cast throws ClassCastException; a new
                // wrapper is built on every call.
                return new J.i_2((Function1) this.state.getValue());
            case 7:
                return new K.j_2((Function1) this.state.getValue());
            case 12:
                // Calls the held Function0 on each invocation and casts what it returns; a result
                // of another type throws ClassCastException.
                return (C_2) ((Function0) this.state.getValue()).invoke();
            case 19:
                {
                    Y0.x_2 value = (Y0.x_2) this.state.getValue();
                    // On null, G.c_2.d is called with the message and, if it returns,
                    // KotlinNothingValueException is thrown, so callers of kinds 19 to 21 never
                    // receive null.
                    if (value == null) {
                        G.c_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 20:
                {
                    Y0.x_2 value = (Y0.x_2) this.state.getValue();
                    if (value == null) {
                        G.c_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 21:
                {
                    Y0.x_2 value = (Y0.x_2) this.state.getValue();
                    if (value == null) {
                        G.c_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 26:
                StateFlags.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 27:
                // Unlike kinds 19 to 21, this kind makes no null check, so a null value is
                // returned as it is.
                return (Y0.x_2) this.state.getValue();
        }
