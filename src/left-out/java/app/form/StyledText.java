/*
 * Draws one styled icon inside a dialog when invoked with a Composer, using a colour taken from
 * the dialog palette; kind chooses which colour, and the stored style and text are passed
 * unchanged to DialogContent.icon.
 */
package app.form;

import app.alert.AlertDialogs;
import app.dialog.DialogContent;
import app.dialog.DialogMetrics;
import app.function.SuspendFunction2;
import app.runtime.Composer;
import app.state.TextStyleHolder;
import app.util.Unit;

public final class StyledText implements SuspendFunction2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                // Drawing happens unless the low two bits of changed equal 2 (changed 6 gives 2,
                // so the composer may skip); a skip calls skipToGroupEnd so the group structure
                // stays intact.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    long iconColor = AlertDialogs.palette(DialogMetrics.INSTANCE, composer).colors.iconColor;
                    DialogContent.icon(style, text, null, iconColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here and uses the palette's accent colour instead of
            // the icon colour.
            default:
                composer = (Composer) object;
                changed = (Integer) object2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    long accentColor = AlertDialogs.palette(DialogMetrics.INSTANCE, composer).accentColor;
                    DialogContent.icon(style, text, null, accentColor, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final TextStyleHolder style;
    public final String text;

    public StyledText(TextStyleHolder style, String str, int i) {
        this.kind = i;
        this.style = style;
        this.text = str;
    }
}
