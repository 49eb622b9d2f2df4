/*
 * Compose content for a CalendarDialog, selected by kind. The default branch shows an alert dialog
 * whose body is a composable wrapping a new ComposeEffect of kind 0 on the same dialog. That
 * kind-0 branch passes two remembered DialogAction callbacks, kinds 0 and 1, to
 * DialogContent.show.
 */
package app.calendar;

import functions.ActionCallback;
import functions.SuspendFunction2;

import core.Unit;

import app.alert.AlertDialogs;

import composable.ComposableLambdas;

import content.DialogContent;

import runtime.Composer;
import runtime.ComposerCompanion;

public final class ComposeEffect implements SuspendFunction2 {
    public final int kind;
    public final CalendarDialog owner;

    public ComposeEffect(CalendarDialog dialog, int kind) {
        this.kind = kind;
        this.owner = dialog;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        CalendarDialog dialog = this.owner;
        Composer composer = (Composer) composerObj;
        int flags = ((Integer) flagsObj).intValue();
        switch (kind) {
            case 0: {
                CalendarDialog.Factory factory = CalendarDialog.factory;
                // shouldExecute receives flags & 1 and whether the low two bits differ from 2;
                // when it returns false the branch skips its group instead of emitting.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                ComposerCompanion companion2 = Composer.Companion;
                boolean zChanged = composer.changedInstance(dialog);
                Object objRememberedValue = composer.rememberedValue();
                // A DialogAction is rebuilt only when the dialog instance changed or the slot is
                // still Empty, so recompositions reuse one callback object.
                if (zChanged || objRememberedValue == companion2.Empty) {
                    objRememberedValue = new DialogAction(dialog, 0);
                    composer.updateRememberedValue(objRememberedValue);
                }
                ActionCallback onTimeOutside = (ActionCallback) objRememberedValue;
                // rememberedValue takes no key, so each value is bound to its position in the call
                // sequence; these two remember blocks must stay in this order.
                zChanged = composer.changedInstance(dialog);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChanged || objRememberedValue2 == companion2.Empty) {
                    objRememberedValue2 = new DialogAction(dialog, 1);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                DialogContent.show(null, onTimeOutside, (ActionCallback) objRememberedValue2, composer, 0);
                break;
            } else {
                composer.skipToGroupEnd();
                break;
            }
            }
            default: {
                CalendarDialog.Factory factory = CalendarDialog.factory;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                AlertDialogs.show(false, ComposableLambdas.composableLambda(1699942202, new ComposeEffect(dialog, 0), composer), composer, 48);
                break;
            } else {
                composer.skipToGroupEnd();
                break;
            }
            }
        }
        return Unit.INSTANCE;
    }
}
