/*
 * Composes one row of a lazy list for a given index. invoke unboxes the item scope, the index and
 * the change flags, folds them into a dirty mask, and either skips the group or draws the element
 * at that index followed by a horizontal divider. Kind 0 draws the element with
 * FragmentArgs.ItemRow and the default branch draws it with EntryRows.EntryRow. Both wrap onClick
 * in a remembered EventForwarder with selector 0 or 1, rebuilt only when onClick changes or
 * nothing is remembered yet. The five fields are set once in the constructor and read on every
 * call.
 */
package app.di;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.catalog.PageItem;
import app.compose.bridge.Composables;
import app.input.FragmentArgs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import window.WindowSize;

import rows.EntryRows;

public final class ItemRowContent implements Function4 {
    /**
     * 0 selects the FragmentArgs.ItemRow branch; any other value takes the default branch.
     */
    public final int kind;
    public final List items;
    public final String title;
    public final WindowSize scope;
    public final Function1 onClick;

    /**
     * kind comes last among the arguments although it is the first field. items keeps the
     * reference that was passed in, so invoke reads whatever that list holds at call time.
     */
    public ItemRowContent(List items, String title, WindowSize scope, Function1 onClick, int kind) {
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
                    LazyItemScope row = (LazyItemScope) rowArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // When bits 0x6 of changed are clear, 4 or 2 is added from composer.changed(row);
                    // otherwise changed is used as-is.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(row) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Likewise, when bits 0x30 are clear, 32 or 16 is added from
                    // composer.changed(index).
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // The first argument is false only when bits 0x80, 0x10 and 0x2 of dirty are
                    // set and bit 0x1 is clear. Example: changed = 128 with row and index
                    // unchanged gives dirty = 146, so the argument is false and the composer may
                    // skip; changed = 0 gives dirty = 18, and the argument is true.
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // Throws IndexOutOfBoundsException for an index outside the list and
                        // ClassCastException if the element is not a PageItem.
                        PageItem item = (PageItem) items.get(index);
                        // Each kind opens a replace group under its own constant key, and
                        // endReplaceGroup must close that group before invoke returns.
                        composer.startReplaceGroup(1876475879);
                        Function1 onClick = this.onClick;
                        boolean clickChanged = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        // Reuse the remembered click callback unless the handler changed.
                        l1: {
                            if (!clickChanged) {
                                if (remembered != Composer.Companion.getEmpty()) {
                                    break l1;
                                }
                            }
                            // Rebuilt only when clickChanged is true or remembered is the Composer.Empty
                            // instance; otherwise the earlier forwarder is reused.
                            remembered = new EventForwarder(0, onClick);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 callback = (Function1) remembered;
                        // Passed as the last argument of ItemRow; it is 0 here, as in the EntryRow
                        // call of the default branch.
                        int itemFlags = 0;
                        FragmentArgs.ItemRow(title, item, scope, callback, composer, itemFlags);
                        // Drawn after every row, so the last row also gets a divider below it.
                        Composables.INSTANCE.HorizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                        composer.endReplaceGroup();
                    } else {
                        // Taken when shouldExecute returns false: no item is read and no click
                        // callback is built.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 1 (the entry rows' DispatchHandler) is under src/left-out/java/app/di/ItemRowContent.java; its
            // selector falls to the default.
            default:
                {
                    // Same mask and skip steps as kind 0. Only the group key, EventForwarder
                    // selector 1 and drawing with EntryRows.EntryRow differ.
                    LazyItemScope row = (LazyItemScope) rowArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(row) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // The element is read as a PageItem here too, so the same index and cast
                        // failures apply.
                        PageItem entry = (PageItem) items.get(index);
                        composer.startReplaceGroup(-773782355);
                        Function1 onClick = this.onClick;
                        boolean clickChanged = composer.changed(onClick);
                        Object remembered = composer.rememberedValue();
                        l3: {
                            if (!clickChanged) {
                                if (remembered != Composer.Companion.getEmpty()) {
                                    break l3;
                                }
                            }
                            // Selector 1 sets this forwarder apart from the one in kind 0; it is
                            // stored only when onClick changed or nothing was remembered.
                            remembered = new EventForwarder(1, onClick);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 callback = (Function1) remembered;
                        EntryRows.EntryRow(title, entry, scope, callback, composer, 0);
                        Composables.INSTANCE.HorizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
