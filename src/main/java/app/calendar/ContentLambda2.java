/*
 * Packs a status list, an enabled flag, the selected StatusState and two callbacks into a Compose
 * Function2. Its invoke calls SettingsComponents.StatusSection with the composer it receives. The
 * only constructor here sets kind 0, and invoke returns Unit.INSTANCE without rendering for any
 * other kind.
 */
package app.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ContentLambda2 implements Function2 {

    // Selects which composable this instance renders.
    public final int kind;
    public final Object content;
    public final Object source;
    public final Object state;
    public final Object callback;
    public final boolean enabled;

    /**
     * Kind 0. The changed argument is not stored; invoke passes a fixed value to updateChangedFlags instead.
     */
    public ContentLambda2(List statusItems, boolean enabled, StatusState selected, Function0 onDismiss, Function1 onSelect, int changed) {
        this.kind = 0;
        this.content = statusItems;
        this.enabled = enabled;
        this.source = selected;
        this.state = onDismiss;
        this.callback = onSelect;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 0: {
                List statusItems = (List) this.content;
                StatusState selected = (StatusState) this.source;
                Function0 onDismiss = (Function0) this.state;
                Function1 onSelect = (Function1) this.callback;
                Composer composer = (Composer) composerValue;
                ((Number) flagsValue).intValue();
                // updateChangedFlags gets the constant 27649 rather than a stored mask. 27649 is
                // odd, so bit 0 is set, matching the callers that OR with 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(27649);
                SettingsComponents.StatusSection(statusItems, this.enabled, selected, onDismiss, onSelect, composer, flags);
                return Unit.INSTANCE;
            }
            default:
                // Kinds 1-5 (ProfileContent, showError, the sync panels) are in src/left-out.
                return Unit.INSTANCE;
        }
    }
}
