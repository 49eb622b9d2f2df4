/*
 * Draws one pager page of the inline course info layout as a full-width image when variant is 0.
 * Any other variant draws nothing and returns Unit. target holds the MessageData, and its item at
 * the page index supplies the image resource.
 */
package app.courseinfo;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.compose.bridge.Composables;
import app.message.MessageData;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PagerResourceLoader implements Function4 {
    public final int variant;
    public final Object target;

    public PagerResourceLoader(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.variant) {
            case 0:
                {
                    MessageData pageList = (MessageData) this.target;
                    // Only the page index and the composer are read, and first and fourth are
                    // ignored. The index must be below the size of messages, or get throws.
                    int page = (Integer) second;
                    Composer composer = (Composer) third;
                    int imageRes = pageList.getMessages().get(page).getImage();
                    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    Composables.INSTANCE.Image(Composables.INSTANCE.painterResource(imageRes, composer), null, modifier, null, null, 0.0F, null, composer, 432, 120);
                    return Unit.INSTANCE;
                }
            default:
                // Variants 1 (a typeface lookup) and 2 (a SQLite cursor) are library code, left out.
                return Unit.INSTANCE;
        }
    }
}
