/*
 * Composable that shows one line of body-medium text in the primary text color, padded by 4 on
 * both axes. The text comes from a string resource formatted with totalItems as its only argument,
 * so totalItems 3 fills the resource's placeholder with 3. When the composer does not let the body
 * run, the group is skipped.
 */
package app.course2;

import kotlin.Unit;

import app.compose.bridge.Composables;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.Composer;



import androidx.compose.ui.Modifier;

public final class ErrorMessageContent implements Function2 {
    public final int totalItems;

    public ErrorMessageContent(int totalItems) {
        this.totalItems = totalItems;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The argument order here differs from the other content lambdas: the comparison with 2
        // comes first and the low bit second.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = Composables.INSTANCE.padding(companion, 4, 4);
            // totalItems is boxed into a one-element array, so the resource may contain exactly
            // one format argument.
            String text = Composables.INSTANCE.stringResource(2131886556, new Object[]{this.totalItems}, composer);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            Composables.INSTANCE.Text(text, modifier, Composables.INSTANCE.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 1, 0, null,
                    Composables.INSTANCE.appTypography(composer).getBodyMedium(), composer, 48, 24576, 114680);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
