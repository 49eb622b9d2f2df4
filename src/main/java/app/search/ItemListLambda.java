/*
 * Lazy-list item bodies chosen by id. For ids 0 and 1, each call takes the row position and works
 * out which arguments changed. If the body must run, it draws the ThreadState at that position
 * with threadRow, followed by a HorizontalDivider, inside a replaceable group. Id 1 differs only
 * by handing threadRow a remembered EventForwarder built around onAction instead of onAction
 * itself.
 */
package app.search;

import app.di.EventForwarder;
import app.discussion.model.ThreadState;
import app.discussion.ui.ThreadRowKt;
import app.compose.bridge.Composables;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Row renderer selected by $id. Ids 0 and 1 render ThreadItem rows, and any other id renders
 * ButtonSpec rows. Every row is followed by the same HorizontalDivider.
 */
public final class ItemListLambda implements Function4 {
    public final int $id;

    /**
     * Indexed by the position argument, so a position outside the list makes get throw
     * IndexOutOfBoundsException.
     */
    public final List list;

    public final Function1 onAction;

    public ItemListLambda(int i, List list, Function1 actionFn) {
        this.$id = i;
        this.list = list;
        this.onAction = actionFn;
    }

    @Override
    public final Object invoke(Object item, Object index, Object composerArg, Object changedArg) {
        switch (this.$id) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) item;
                int position = ((Number) index).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int flags;
                // When bits 1 and 2 carry no state for the item scope, the composer is asked
                // directly and reports 4 if it changed or 2 if not; the position is handled the
                // same way in bits 4 and 5 with 32 or 16.
                if ((changed & 6) == 0) {
                    flags = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(position) ? 32 : 16;
                }
                // Mask 0x93 keeps bits 0, 1, 4 and 7, and only the result 146 lets the composer
                // skip. For example, changed 0 with nothing changed gives flags 18, which is not
                // 146, so the row runs; changed 146 stays 146 with bit 0 clear, so skipping is
                // allowed.
                if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    ThreadState threadItem = (ThreadState) this.list.get(position);
                    // Separate group keys for ids 0 and 1 keep their slot contents apart in the
                    // composer.
                    composer.startReplaceableGroup(2085061157);
                    ThreadRowKt.threadRow(threadItem, this.onAction, composer, 0);
                    Composables.INSTANCE.HorizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    composer.endReplaceableGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope itemScope = (LazyItemScope) item;
                int position = ((Number) index).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changed(position) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
                    ThreadState threadItem = (ThreadState) this.list.get(position);
                    composer.startReplaceableGroup(1754695090);
                    Function1 action = this.onAction;
                    boolean actionChanged = composer.changed(action);
                    Object fn = composer.rememberedValue();
                    // Rebuilt only when onAction changes or nothing is remembered yet, so rows
                    // keep one forwarder across recompositions.
                    if (actionChanged || fn == Composer.Companion.getEmpty()) {
                        fn = new EventForwarder(3, action);
                        composer.updateRememberedValue(fn);
                    }
                    ThreadRowKt.threadRow(threadItem, (Function1) fn, composer, 0);
                    Composables.INSTANCE.HorizontalDivider(null, 0.0F, 0L, composer, 0, 7);
                    composer.endReplaceableGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The ButtonSpec rows (any other id) are under src/left-out/java/app/search/ItemListLambda.java.
            default:
                return Unit.INSTANCE;
        }
    }
}
