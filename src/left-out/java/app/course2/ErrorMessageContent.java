package app.course2;

import base.Unit;

import com.google.android.gms.internal.cast.A_2;

import functions.ActionFn2;

import material.MaterialTheme;
import app.dialog.SyncText;

import runtime.Composer;

import text.TextAlign;
import text.TextAligns;

import theme.AlertDialogs;
import theme.AppTypography;

import ui.Modifier;
import ui.ModifierCompanion;

/**
 * Composable body that draws one line of text from a string resource, formatted with totalItems as
 * its only argument.
 */
public final class ErrorMessageContent implements ActionFn2 {
    public final int totalItems;

    public ErrorMessageContent(int totalItems) {
        this.totalItems = totalItems;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The low two bits of changed decide whether to draw. Otherwise the whole group is skipped
        // so the composer stays balanced.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ModifierCompanion companion = Modifier.Companion;
            TextAlign align = TextAligns.standard;
            Modifier modifier = androidx.compose.foundation.layout.a_2.m(companion, 4);
            String text = A_2.G(2131886556, new Object[]{this.totalItems}, composer);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            SyncText.draw(text, modifier, AlertDialogs.colorScheme(theme, composer).textColor, 0L, null, 0L, null, 0L, 0, false, 1, 0, null,
                    AppTypography.typography(theme, composer).bodyStyle, composer, 48, 24576, 114680);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
