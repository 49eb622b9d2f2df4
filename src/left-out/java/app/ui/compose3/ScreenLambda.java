/*
 * Renders one of five pieces of content, chosen by variant, and forwards id to each callee. The
 * variants are an icon, a content section, plain text, a scaffold for a list state, or a catalog
 * type's label shown as styled text. The state field is cast to whatever type the chosen variant
 * needs. Variant 2 and the default branch ask shouldExecute with the incoming flags and otherwise
 * skip the group. Variants 1 and 3 always delegate with Q5_2.V(1). The typed constructors fix the
 * variant and do not store their flags argument.
 */
package app.ui.compose3;

// The part of ScreenLambda (src/main/java/app/ui/compose3/ScreenLambda.java) that cannot compile:
// variants 0, 1 and 3 and their constructors name IconButtonHost, ContentSection, ScaffoldHost and ListState, which no
// file or library declares.

import app.ui.compose4.ContentSection;
import app.ui.compose4.ListState;

import catalog.CatalogType;

import com.google.android.gms.internal.cast.A_2;
import com.google.android.gms.internal.cast.Q5_2;

import core.Unit;

import functions.SuspendFunction2;

import graphics.IconSpec;

import material.IconButtonHost;
import app.dialog.SyncText;
import material.ThemeKeys;

import overlay.ScaffoldHost;

import palette.Palette;
import palette.Palettes;

import runtime.Composer;

import text.TextLayoutRef;

import theme.ThemeProvider;

import ui.Modifier;
import ui.ModifierCompanion;

public final class ScreenLambda implements SuspendFunction2 {
    // Selects which composable content this lambda renders.
    public final int variant;
    /**
     * Forwarded unchanged to the chosen callee, in a position that differs by variant.
     */
    public final long id;
    /**
     * An IconSpec for 0, a content function for 1, a String for 2, a ListState for 3, and a
     * CatalogType otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object state;

    /**
     * Any variant outside 0 to 3 falls to the CatalogType branch.
     */
    public ScreenLambda(Object state, long id, int variant) {
        this.variant = variant;
        this.state = state;
        this.id = id;
    }

    /**
     * flags is discarded, and the variant is always 3.
     */
    public ScreenLambda(ListState listState, long id, int flags) {
        this.variant = 3;
        this.state = listState;
        this.id = id;
    }

    /**
     * flags is discarded, and the variant is always 1, so content is shown through ContentSection.
     */
    public ScreenLambda(long id, SuspendFunction2 content, int flags) {
        this.variant = 1;
        this.id = id;
        this.state = content;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    IconSpec iconSpec = (IconSpec) this.state;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Bit 0 and whether bits 0-1 differ from 2 go to shouldExecute. A false result
                    // skips to the group end, so the previous output stays in place.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ModifierCompanion modifierCompanion = Modifier.Companion;
                        Palette palette = Palettes.DEFAULT;
                        // The literal "Voltar" is the second argument, and 384 and 0 are fixed
                        // flag values.
                        IconButtonHost.drawIcon(iconSpec, "Voltar", androidx.compose.foundation.layout.c_2.l(modifierCompanion, 20), this.id, composer, 384, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SuspendFunction2 content = (SuspendFunction2) this.state;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The incoming flags only get an Integer check, and the callee always receives
                    // Q5_2.V(1).
                    ContentSection.show(this.id, content, composer, Q5_2.V(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String text = (String) this.state;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Only text and id vary. The other arguments are zeros and nulls, with no
                        // text layout, and the last constant is 262138.
                        SyncText.show(text, null, this.id, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ListState listState = (ListState) this.state;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Like variant 1, this ignores the incoming flags apart from the Integer
                    // check.
                    ScaffoldHost.show(listState, this.id, composer, Q5_2.V(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    CatalogType catalogType = (CatalogType) this.state;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // A_2.F turns the catalog type's label into the String passed to SyncText,
                        // using the composer.
                        String strStringResource = A_2.F(catalogType.label(), composer);
                        // The text layout comes from the typography for ThemeKeys.INSTANCE, read
                        // in this composition.
                        TextLayoutRef textLayout = ThemeProvider.typographyOf(ThemeKeys.INSTANCE, composer).textLayout;
                        // Same call shape as variant 2, but with this layout in place of null and
                        // 131066 as the last constant.
                        SyncText.show(strStringResource, null, this.id, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textLayout, composer, 0, 0, 131066);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
