/*
 * Draws one list row for kind 1. invoke unboxes the index and change flags, builds a dirty mask
 * from the row and the index, and then either emits the row or takes the else path that calls
 * composer.V. When it emits, it reads the DashboardEntry at that index from items and keeps or
 * rebuilds a remembered DispatchHandler made from onClick and the entry. It then hands that
 * handler, with title and scope, to EntryRows.EntryRow. The mask steps match those of kind 0, but
 * here the remembered handler depends on the entry as well as on onClick.
 */
package app.di;

import app.calendar.DispatchHandler;
import com.google.android.gms.internal.cast.Q5_2;

import entry.DashboardEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import model.SyncAccount;

import rows.EntryRows;

public final class ItemRowContent implements Function4 {
    // The fields and the constructor are in src/main/java/app/di/ItemRowContent.java.

    @Override
    public final Object invoke(Object rowArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (kind) {
            // Kind 0 (the catalog's rows) is in src/main/java/app/di/ItemRowContent.java.
            case 1:
                {
                    J.c_2 row = (J.c_2) rowArg;
                    int index = ((Number) indexArg).intValue();
                    n0.u_2 composer = (n0.u_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // When changed has neither bit 0x2 nor bit 0x4 set, dirty becomes changed ORed
                    // with 4 if composer.f(row) returns true and with 2 otherwise; if either bit
                    // is already set, changed is taken as it is.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(row) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The same pattern for bits 0x10 and 0x20: 32 is added when composer.d(index)
                    // returns true and 16 otherwise, and only when changed has neither bit.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    // The second argument is false only when dirty has bits 0x80, 0x10 and 0x2 set
                    // and bit 0x1 clear. Example: changed = 128 with both results false gives
                    // dirty = 128 | 2 | 16 = 146, so (146 & 0x93) = 146 and the argument is false;
                    // changed = 0 gives dirty = 18, and the argument is true.
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        // items.get throws IndexOutOfBoundsException for an index below zero or at
                        // least the list size, and the cast fails if the element is not a
                        // DashboardEntry.
                        DashboardEntry entry = (DashboardEntry) items.get(index);
                        composer.b0(-1773313194);
                        Function1 onClick = this.onClick;
                        // The single | evaluates both calls every time, so each input is checked
                        // even when the first already reports a change; || would skip the second
                        // call.
                        boolean inputsChanged = composer.f(onClick) | composer.h(entry);
                        Object remembered = composer.P();
                        l2: {
                            // The earlier handler is kept only when neither input changed and
                            // remembered is not n0.p_2.b.
                            if (!inputsChanged) {
                                n0.u_2.V.getClass();
                                if (remembered != n0.p_2.b) {
                                    break l2;
                                }
                            }
                            // The handler is built with selector 3 and captures both onClick and
                            // this entry, then is stored through composer.m0 so later calls can
                            // reuse it.
                            remembered = new DispatchHandler(3, onClick, entry);
                            composer.m0(remembered);
                        }
                        Function1 callback = (Function1) remembered;
                        EntryRows.EntryRow(title, entry, scope, callback, composer, 0);
                        Q5_2.n(null, 0.0F, 0L, composer, 0, 7);
                        composer.q(false);
                    } else {
                        // Taken when composer.S returns false; no entry is read and no handler is
                        // built.
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            // The default branch (kind 2, the course rows) is in src/main/java/app/di/ItemRowContent.java.
        }
    }
}
