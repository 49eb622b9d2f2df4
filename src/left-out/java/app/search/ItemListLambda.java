/*
 * Draws one list item for the default id. invoke unpacks the item scope, position, composer and
 * change flags, and adds bits for whether the scope and position changed. It then either draws the
 * ButtonSpec at that position in list or calls skipToGroupEnd. The click wrapper around onAction
 * is kept in the composer's remembered value and rebuilt only when needed, and Unit.INSTANCE is
 * returned on both paths.
 */
package app.search;

import app.buttons.ButtonSpec;
import app.di.EventForwarder;
import app.thread.ThreadItem;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import foundation.ItemScope;

import functions.ActionFn;
import functions.Function4;

import java.util.List;

import lang.Unit;

import runtime.Composer;
import runtime.ComposerCompanion;

public final class ItemListLambda implements Function4 {
    // The fields and the constructor are in src/main/java/app/search/ItemListLambda.java.

    @Override
    public final Object invoke(Object item, Object index, Object composerArg, Object changedArg) {
        switch (this.$id) {
            // Ids 0 and 1 are in src/main/java/app/search/ItemListLambda.java.
            default: {
                ItemScope itemScope = (ItemScope) item;
                int position = ((Number) index).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int flags;
                // When bits 1 and 2 of changed are both clear, composer.changed(itemScope)
                // supplies 4 or 2. For example, changed = 0 with an unchanged scope gives flags =
                // 2.
                if ((changed & 6) == 0) {
                    flags = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 0x30) == 0) {
                    flags |= composer.changedInt(position) ? 32 : 16;
                }
                // flags & 0x93 keeps bits 0, 1, 4 and 7, so the second argument is false only for
                // 146. For example, 146 gives false and 18 gives true.
                if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
                    // For the default id, elements are cast to ButtonSpec, so list must hold
                    // ButtonSpec items here.
                    ButtonSpec buttonSpec = (ButtonSpec) this.list.get(position);
                    composer.startReplaceableGroup(-381503640);
                    ActionFn action = this.onAction;
                    boolean actionChanged = composer.changed(action);
                    Object fn = composer.rememberedValue();
                    if (actionChanged || fn == ComposerCompanion.EMPTY) {
                        fn = new EventForwarder(5, action);
                        composer.updateRememberedValue(fn);
                    }
                    Q5_2.h(buttonSpec, (ActionFn) fn, composer, ButtonSpec.DEFAULT);
                    Q5_2.n(null, 0.0F, 0L, composer, 0, 7);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
