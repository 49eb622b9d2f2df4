package app.di;

import app.calendar.DispatchHandler;
import app.input.FragmentArgs;

import com.google.android.gms.internal.cast.Q5_2;

import dashboard.DashboardItem;

import entry.DashboardEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import model.SyncAccount;

import rows.EntryRows;

/**
 * Builds the row for items[index]; kind 0 reads DashboardItem elements, every other kind reads
 * DashboardEntry, and a mismatch throws ClassCastException.
 */
public final class ItemRowContent implements Function4 {
    public final int kind;
    public final List items;
    public final String title;
    public final SyncAccount scope;
    public final Function1 onClick;

    public ItemRowContent(List items, String title, SyncAccount scope, Function1 onClick, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.scope = scope;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object rowArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    J.c_2 row = (J.c_2) rowArg;
                    int index = ((Number) indexArg).intValue();
                    n0.u_2 composer = (n0.u_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // When bits 0x6 of changed are clear, 4 or 2 is added from composer.f(row);
                    // otherwise changed is used as-is.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(row) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Likewise, when bits 0x30 are clear, 32 or 16 is added from
                    // composer.d(index).
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    // The second argument is false only when dirty has 0x80, 0x10 and 0x02 set and
                    // 0x01 clear, e.g. changed 0x80 with both checks false gives 146.
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        // An index outside items throws IndexOutOfBoundsException before any row
                        // is built.
                        DashboardItem item = (DashboardItem) items.get(index);
                        // Every path through b0 here also reaches q(false) at the end of the
                        // branch; keep the two together.
                        composer.b0(1876475879);
                        Function1 onClick = this.onClick;
                        boolean clickChanged = composer.f(onClick);
                        Object remembered = composer.P();
                        // Reuse the remembered click callback unless the handler changed.
                        l1: {
                            if (!clickChanged) {
                                n0.u_2.V.getClass();
                                if (remembered != n0.p_2.b) {
                                    break l1;
                                }
                            }
                            // Rebuilt only when clickChanged is true or remembered is the n0.p_2.b
                            // instance; otherwise the earlier forwarder is reused.
                            remembered = new EventForwarder(0, onClick);
                            composer.m0(remembered);
                        }
                        Function1 callback = (Function1) remembered;
                        // $stable shifted left by 3, e.g. 1 becomes 8.
                        int itemFlags = DashboardItem.$stable << 3;
                        FragmentArgs.ItemRow(title, item, scope, callback, composer, itemFlags);
                        Q5_2.n(null, 0.0F, 0L, composer, 0, 7);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    J.c_2 row = (J.c_2) rowArg;
                    int index = ((Number) indexArg).intValue();
                    n0.u_2 composer = (n0.u_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(row) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(index) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        DashboardEntry entry = (DashboardEntry) items.get(index);
                        composer.b0(-1773313194);
                        Function1 onClick = this.onClick;
                        // Uses non-short-circuit |, so both composer.f and composer.h always run;
                        // || would skip the entry call when onClick changed.
                        boolean inputsChanged = composer.f(onClick) | composer.h(entry);
                        Object remembered = composer.P();
                        l2: {
                            if (!inputsChanged) {
                                n0.u_2.V.getClass();
                                if (remembered != n0.p_2.b) {
                                    break l2;
                                }
                            }
                            // This callback also captures entry, which is why entry takes part in
                            // the change check.
                            remembered = new DispatchHandler(3, onClick, entry);
                            composer.m0(remembered);
                        }
                        Function1 callback = (Function1) remembered;
                        EntryRows.EntryRow(title, entry, scope, callback, composer, 0);
                        Q5_2.n(null, 0.0F, 0L, composer, 0, 7);
                        composer.q(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            // The default branch (kind 2, the course rows) is in src/main/java/app/di/ItemRowContent.java.
        }
    }
}
