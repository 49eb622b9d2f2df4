/*
 * Shows text chosen by variant. Variant 2 displays the stored String. Any other variant displays
 * the stored CatalogType's label, resolved through stringResource and styled with labelLarge. Both
 * branches let shouldExecute decide from the incoming flags and otherwise skip the group. id is
 * Text's third argument in both.
 */
package app.ui.compose3;

import androidx.compose.runtime.Composer;

import app.catalog.CatalogType;
import app.compose.bridge.Composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    // Selects which composable content this lambda renders.
    public final int variant;
    /**
     * Text's third argument in both branches.
     */
    public final long id;
    public final Object state;

    public ScreenLambda(Object state, long id, int variant) {
        this.variant = variant;
        this.state = state;
        this.id = id;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 2 expects a String; variants 0, 1 and 3 are in src/left-out. Any
        // other value expects a CatalogType, so a mismatched state throws ClassCastException.
        switch (this.variant) {
            case 2:
                {
                    String text = (String) this.state;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // For example, changed 6 has bits 0-1 equal to 2 and bit 0 clear, so
                    // shouldExecute gets false and 0 and may skip.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Only text and id vary. The rest are zeros and nulls, with no style, and
                        // the last constant is 262138.
                        Composables.INSTANCE.Text(text, null, this.id, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CatalogType catalogType = (CatalogType) this.state;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        String strStringResource = Composables.INSTANCE.stringResource(catalogType.label(), composer);
                        // labelLarge from the app typography, read in this composition.
                        androidx.compose.ui.text.TextStyle textLayout = Composables.INSTANCE.appTypography(composer).getLabelLarge();
                        // Same call as variant 2, but with the style in place of null and 131066
                        // as the last constant.
                        Composables.INSTANCE.Text(strStringResource, null, this.id, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textLayout, composer, 0, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
